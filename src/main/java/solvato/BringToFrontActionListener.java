/*
 * Raises the file archive frame to the front on an action, but only while the panel's archive
 * button is selected, the main panel is not detached and that frame exists.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BringToFrontActionListener
  implements ActionListener
{
  private BrowserPanel panel;

  BringToFrontActionListener(BrowserPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent event)
  {
    if ((this.panel.archiveButton.isSelected()) && 
      (!MainWindow2.getInstance().getMainPanel().isDetached()) && 
      (MainWindow2.getInstance().getMainPanel().getFileArchiveFrame() != null))
      MainWindow2.getInstance().getMainPanel().getFileArchiveFrame().toFront();
  }
}
