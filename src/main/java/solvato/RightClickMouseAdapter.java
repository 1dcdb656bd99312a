/*
 * On a right click whose modifier mask is exactly 5, queues the debug console to open with
 * invokeLater, so it appears after the current mouse event has been handled.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class RightClickMouseAdapter extends MouseAdapter
{
  private BrowserPanel panel;

  RightClickMouseAdapter(BrowserPanel panel)
  {
  }

  @Override
  public final void mouseClicked(MouseEvent event)
  {
    if ((SwingUtilities.isRightMouseButton(event)) && (event.getModifiers() == 5))
    {
      SwingUtilities.invokeLater(new ShowPanelTask2());
    }
  }
}
