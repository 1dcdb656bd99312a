/*
 * Loads a lazy tree node's children on a SwingWorker background thread; then, back on the event
 * thread, it tells the tree model that the node's subtree changed.
 */
package solvato;

import java.util.logging.Level;

import javax.swing.tree.DefaultTreeModel;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Class for asynchronously expanding of tree node
 */
final class NodeExpandWorker extends SwingWorker {
    private LazyCountedNode node;
    private ArchiveTreeExpandListener listener;

    NodeExpandWorker(ArchiveTreeExpandListener listener, LazyCountedNode node) {
        this.listener = listener;
        this.node = node;
    }

    protected Object doInBackground() {
        try {
            node.loadChildren();
        }
        catch(final Throwable e) {
            // Failures are logged through the listener's logger and swallowed, so the worker
            // returns normally.
            listener.logger.log(Level.WARNING, "", e);
        }

        return true;
    }

    /** Tells the model that the structure below the node changed */
    @Override
    protected void done() {
        // The instanceof test is also false for a null tree; the model must be a DefaultTreeModel
        // for the cast.
        if (listener.tree instanceof FileArchiveTree) {
            ((DefaultTreeModel) listener.tree.getModel()).nodeStructureChanged(node);
        }
    }
}
