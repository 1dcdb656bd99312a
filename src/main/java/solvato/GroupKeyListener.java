/*
 * Arrow-key handler for the group tree: Left collapses and Right expands the selected path, and
 * every other key is left to the tree's own bindings.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.tree.TreePath;

final class GroupKeyListener extends KeyAdapter {
	private GroupTree tree;

	GroupKeyListener(GroupTree groupTree) {
		tree = groupTree;
	}
	
	@Override
	public void keyPressed(KeyEvent keyEvent) {
	  if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT) {
	    TreePath selectionPath = tree.getSelectionPath();
	    tree.collapsePath(selectionPath);
	  } else if (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
      TreePath selectionPath = tree.getSelectionPath();
      tree.expandPath(selectionPath);
	  }
	}	
}
