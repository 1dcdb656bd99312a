/*
 * Mouse handler registered on the group tree; a click looks up the row and path at the pointer's
 * height using fixed x positions of 1 and 20, and presses and releases do nothing.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class GroupMouseListener extends MouseAdapter {
	private GroupTree tree;

	GroupMouseListener(GroupTree groupTree) {
		tree = groupTree;
	}
  
	@Override
	public void mouseClicked(MouseEvent event) {
	  
	  int selRow = tree.getRowForLocation(1, event.getY());
	  tree.getRowBounds(selRow );
	  tree.getPathForLocation(20,event.getY());
	  
	}

	@Override
	public void mousePressed(MouseEvent e) {
	  
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	  
	}

}
