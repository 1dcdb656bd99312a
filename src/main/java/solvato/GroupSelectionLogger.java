package solvato;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Built through groupTree.super() as a JTree inner class. It only logs the selection and forwards
 * nothing.
 */
final class GroupSelectionLogger extends JTree.TreeSelectionRedirector {
    private GroupTree tree;

	GroupSelectionLogger(GroupTree groupTree) {
    	groupTree.super();
    	tree = groupTree;
  	}

  @Override
  public void valueChanged(TreeSelectionEvent treeSelectionEvent) {
    DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeSelectionEvent
        .getPath().getLastPathComponent();
    tree.logger.info("treenode selected = " + node + "("
        + node.getClass() + ")");
  }
}
