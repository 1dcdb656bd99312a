/*
 * Removes a confirmed group node from the tree model, first moving the selection to a neighbouring
 * node so the tree never stays on a node that is gone. The node to remove is fixed when the task
 * is built, and the model does the removal and notifies the tree.
 */
package solvato;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

final class RemoveGroupTask implements Runnable {
  
  private DefaultMutableTreeNode selectedNode;
  private GroupTree tree;
  
  RemoveGroupTask(GroupTree groupTree, DefaultMutableTreeNode sNode) {
    tree = groupTree;
    selectedNode = sNode;
  }

  @Override
  public void run() {
    // select the next sibling, else the previous one, else the parent, before removal
    TreePath treePath;
    // Only child: the selection moves to the parent; the root never reaches here because
    // removeSelectedGroup returns early for it, so a parent path always exists.
    if (selectedNode.getPreviousSibling() == null && selectedNode.getNextSibling() == null) {
      treePath = new TreePath(selectedNode.getPath());
      treePath = treePath.getParentPath();
    } else if (selectedNode.getNextSibling() == null) {
        treePath = new TreePath(selectedNode.getPreviousSibling().getPath());
    } else {
        treePath = new TreePath(selectedNode.getNextSibling().getPath());
    }
    // Expanding and selecting happen while the node is still attached, because after
    // removeNodeFromParent its siblings and parent can no longer be reached from it.
    tree.expandPath(treePath);
    tree.setSelectionPath(treePath);
    tree.getTreeModel().removeNodeFromParent(selectedNode);
  }
 
}
