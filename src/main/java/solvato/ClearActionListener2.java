package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Removes the selected group from the file archive panel.
 *
 */
final class ClearActionListener2 implements ActionListener {
  /**
   * Constructs the action listener.
   *
   * @param panel the file archive tree panel owning this action listener
   */
  ClearActionListener2(FileArchiveTreePanel panel) {
  }


  /**
   * Removes the selected group.
   */
  @Override
  public final void actionPerformed(ActionEvent e) {
    // The panel passed to the constructor is not kept, so the group removed is whichever one the
    // shared archive panel has selected.
    FileArchivePanel.getInstance().removeSelectedGroup();
  }
}
