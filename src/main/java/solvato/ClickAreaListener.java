/*
 * Mouse listener for a SkinOptionsDialog that sets a predefined cursor on the dialog while the
 * pointer is over the component and restores the default cursor when it leaves. On release it
 * calls the dialog's onClickArea, but only for clicks in one narrow horizontal band.
 */
package solvato;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ClickAreaListener extends MouseAdapter
{

  private SkinOptionsDialog panel;

  ClickAreaListener(SkinOptionsDialog midiconsolepanel)
  {
    panel = midiconsolepanel;
  }

  @Override
  public final void mouseReleased(MouseEvent mouseevent)
  {
    System.out.println(mouseevent.getPoint());
    // Only y strictly between 112 and 134 counts, so y = 113 through 133 triggers, while y = 112
    // or 134 does nothing.
    if(mouseevent.getY() < 134 && mouseevent.getY() > 112)
    {
      panel.onClickArea();
    } else
    if(mouseevent.getY() < 87)
    {
      mouseevent.getY();
    }
  }

  @Override
  public final void mouseEntered(MouseEvent mouseevent)
  {
    panel.setCursor(Cursor.getPredefinedCursor(12));
  }

  @Override
  public final void mouseExited(MouseEvent mouseevent)
  {
    panel.setCursor(Cursor.getDefaultCursor());
  }
}
