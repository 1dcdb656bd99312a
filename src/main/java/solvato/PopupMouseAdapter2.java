/*
 * On a right click whose modifier mask is exactly 5, shows the browser panel's popup at the click
 * point and then opens the debug console frame.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class PopupMouseAdapter2 extends MouseAdapter
{
  private BrowserPanel panel;

  PopupMouseAdapter2(BrowserPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void mouseClicked(MouseEvent event) {
    // The mask must equal 5 exactly, so a plain right click or one with other modifiers does
    // nothing.
    if ((SwingUtilities.isRightMouseButton(event)) && (event.getModifiers() == 5))
    {
      BrowserPanel.showPopupAt(this.panel, event.getPoint());

      DebugConsoleFrame.getInstance().setVisible(true);
    }
  }
}
