/*
 * Loads the children of a lazy group node just before the tree expands it, in the thread that
 * fires the expansion event. Nodes that are not lazy, or that are already loaded, pass through
 * untouched. After a load attempt the tree's model is told that the node's structure changed, so
 * the new children appear.
 */
package solvato;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

/**
 * Loads the children of a lazy group node of a {@link GroupTree} the first time it is expanded
 * (in the calling thread), then tells the tree's model its structure changed.
 */
final class GroupExpandListener implements TreeWillExpandListener {

    private final Logger logger = Logger.getLogger(getClass().getName());
    private final GroupTree tree;

    GroupExpandListener(GroupTree tree) {
        this.tree = tree;
    }

    @Override
    public void treeWillExpand(TreeExpansionEvent event) {
        Object node = event.getPath().getLastPathComponent();
        // The isLoaded check skips the loading work for nodes whose children are already there.
        if (node instanceof LazyTreeNode && !((LazyTreeNode) node).isLoaded()) {
            LazyTreeNode lazyNode = (LazyTreeNode) node;
            try {
                lazyNode.loadChildren();
            } catch (Throwable e) {
                // A failed load is logged; the node expands with what was loaded.
                logger.log(Level.WARNING, "", e);
            }
            // Reached after success and after failure alike, so the tree always re-reads whatever
            // children the node now has.
            TreeModel model = tree.getModel();
            // Only a DefaultTreeModel gets the notice; a model of any other type is not told.
            if (model instanceof DefaultTreeModel) {
                ((DefaultTreeModel) model).nodeStructureChanged(lazyNode);
            }
        }
    }

    /**
     * Collapsing needs no work, and loaded children stay in the node.
     */
    @Override
    public void treeWillCollapse(TreeExpansionEvent event) {
    }
}
