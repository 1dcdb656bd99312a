package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

final class ShowPopupMenuActionListener
  implements ActionListener
{
  private BrowserPanel panel;

  ShowPopupMenuActionListener(BrowserPanel paramBrowserPanel)
  {
    this.panel = paramBrowserPanel;
  }

  @Override
  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    FileArchivePanel localFileArchivePanel = FileArchivePanel.getInstance();
    JPopupMenu localToolSwitchPopupMenu = ToolSwitchPopupMenu.getInstance(localFileArchivePanel);

    // Right-aligns the popup with modeCheckBox and places it fully above: a 120-px box and 200x80
    // popup give (-80, -80).
    localToolSwitchPopupMenu.show(this.panel.archiveArrowButton, this.panel.archiveArrowButton.getWidth() - localToolSwitchPopupMenu.getPreferredSize().width, -localToolSwitchPopupMenu.getPreferredSize().height);
  }
}
