package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the popup menu of the file archive tree above its anchor component.
 *
 */
final class ScrollUpActionListener implements ActionListener {
  /**
   * Creates the ActionListener.
   *
   * @param panel the file archive tree panel
   */
  ScrollUpActionListener(FileArchiveTreePanel panel) {
    owner = panel;
  }


  /**
   * Shows the popup menu so that it ends at the top of the anchor.
   */
  @Override
  public final void actionPerformed(ActionEvent e) {
    // A negative y offset equal to the popup's preferred height ends the menu at the anchor's top
    // edge; a 120-pixel menu opens at y = -120.
    owner.tree.showPopup(owner.menuItem, 0, -owner.tree.getPopupMenu().getPreferredSize().height);
  }


  /**
   * the file archive tree panel
   */
  private FileArchiveTreePanel owner;
}
