/*
 * Swing action bound to the Delete key by GroupTree; performing it asks the tree to remove its
 * selected group.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class DeleteGroupAction extends  AbstractAction {
 
  private GroupTree tree;
  
  DeleteGroupAction(GroupTree groupTree) {
    tree = groupTree;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    tree.removeSelectedGroup();
  }
  
}
