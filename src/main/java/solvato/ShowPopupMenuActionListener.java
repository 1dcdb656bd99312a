/*
 * Shows the tool-switch popup for the file archive panel, anchored to the archive arrow button.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

final class ShowPopupMenuActionListener
  implements ActionListener
{
  private BrowserPanel panel;

  ShowPopupMenuActionListener(BrowserPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent event)
  {
    FileArchivePanel archivePanel = FileArchivePanel.getInstance();
    JPopupMenu popupMenu = ToolSwitchPopupMenu.getInstance(archivePanel);

    // An x of button width minus menu width right-aligns the popup with the button, and a negative
    // height places it above; a 40-wide button with a 150-wide menu gives x = -110.
    popupMenu.show(this.panel.archiveArrowButton, this.panel.archiveArrowButton.getWidth() - popupMenu.getPreferredSize().width, -popupMenu.getPreferredSize().height);
  }
}
