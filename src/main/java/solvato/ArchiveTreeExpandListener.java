package solvato;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Tree expand listener
 */
public final class ArchiveTreeExpandListener implements TreeWillExpandListener {
    Logger logger = Logger.getLogger(getClass().getName());
    /** Listeners perform an expanding in new swingworker thread, if this property is true, else in
     * the same one. */
    private boolean expandAsync = true;

    private boolean isAsync() {
        return expandAsync;
    }

    private void setAsync(boolean value) {
        expandAsync = value;
    }

    FileArchiveTree tree;

    public ArchiveTreeExpandListener(FileArchiveTree tree) {
        this.tree = tree;
    }

    /** Internal method for running node expanding in separated {@link SwingWorker}. */
    private void expandInBackground(final LazyCountedNode node) {
        // A new worker runs each time. The tree expands at once with the node's current children,
        // and the worker reports the loaded ones afterwards.
        NodeExpandWorker worker = new NodeExpandWorker(this, node);
        worker.execute();
    }

    /** Expands the node in the same thread. */
    private void expandNow(LazyCountedNode node) {
        // Blocks the calling thread, normally the event thread, until the children are loaded.
        try {
            node.loadChildren();
        }
        catch(final Throwable e) {
            // Any Throwable is logged and swallowed, so the expansion still goes ahead with
            // whatever children were loaded.
            logger.log(Level.WARNING, "", e);
        }
    }

    /** Calls {@link LazyCountedNode#loadChildren()} for a node that is not loaded yet. */
    @Override
    public void treeWillExpand(TreeExpansionEvent event) {
        TreePath path = event.getPath();
        // Assumes every tree node is a DefaultMutableTreeNode; any other type throws
        // ClassCastException.
        DefaultMutableTreeNode lastPathComponent = (DefaultMutableTreeNode) path.getLastPathComponent();

        if (lastPathComponent instanceof LazyCountedNode) {
            LazyCountedNode node = (LazyCountedNode) lastPathComponent;

            // Nodes that are already loaded, or are not LazyCountedNode, are left as they are.
            if (!node.isLoaded()) {
                if (expandAsync) {
                    expandInBackground(node);
                }
                else {
                    expandNow(node);
                }
            }
        }
    }

    /**
     * Collapsing keeps the loaded children.
     */
    @Override
    public void treeWillCollapse(TreeExpansionEvent e) {}
}
