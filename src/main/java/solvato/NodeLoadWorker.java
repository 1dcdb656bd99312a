/*
 * Background task that loads one lazy node's children off the event thread, then reports the
 * node's new structure to the panel's tree model.
 */
package solvato;

import java.util.logging.Level;

import javax.swing.tree.DefaultTreeModel;

import org.jdesktop.swingworker.SwingWorker;

final class NodeLoadWorker extends SwingWorker {

    private LazyTreeNode node;
    private LazyLoadExpandListener listener;

    NodeLoadWorker(LazyLoadExpandListener listener, LazyTreeNode node) {
        this.listener = listener;
        this.node = node;
    }

    @Override
    protected final Object doInBackground()  {
        try {
            node.loadChildren();
        } catch (Throwable e) {
            // A failure is logged through the listener's logger and the task still completes, so
            // done still notifies the model.
            listener.logger.log(Level.WARNING, "", e);
        }
        return true;
    }

    /**
     * Called on the event dispatch thread after doInBackground returns.
     */
    @Override
    protected final void done() {
        // This instanceof test is false only when panel is null, since the field is declared as
        // FileArchivePanel.
        if (listener.panel instanceof FileArchivePanel) {
            ((DefaultTreeModel) listener.panel.getModel()).nodeStructureChanged(node);
        }
    }
}
