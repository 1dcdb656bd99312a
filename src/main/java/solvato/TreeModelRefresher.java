/*
 * Tree model listener that refreshes the archive's groups from the model root whenever nodes
 * change or the structure changes; inserts and removals trigger nothing.
 */
package solvato;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;

final class TreeModelRefresher implements TreeModelListener {

    private FileArchiveTreeModel model;

    TreeModelRefresher(FileArchiveTreeModel model) {
        this.model = model;
    }

    @Override
    public final void treeNodesChanged(
            final TreeModelEvent treeModelEvent) {

        DefaultMutableTreeNode root = 
                (DefaultMutableTreeNode) model.getRoot();

        // Every change event, even one for a single node, refreshes from the root rather than only
        // the nodes named in the event.
        model.archive.getDatabase().refreshGroups(root);
    }

    @Override
    public final void treeNodesInserted(final TreeModelEvent treeModelEvent) {
    }

    @Override
    public final void treeNodesRemoved(final TreeModelEvent treeModelEvent) {
    }

    @Override
    public final void treeStructureChanged(TreeModelEvent e) {

        DefaultMutableTreeNode root = 
                (DefaultMutableTreeNode) model.getRoot();
        
        model.archive.getDatabase().refreshGroups(root);
    }
}
