/*
 * Loads the children of a lazy tree node when the tree is about to expand it, and only if the node
 * is not yet loaded. By default the load runs in a NodeLoadWorker off the event thread, and the
 * worker then tells the panel's tree model that the node changed; with useWorker off, the load
 * runs inline. Load errors are logged and never veto the expansion.
 */
package solvato;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.jdesktop.swingworker.SwingWorker;

/** 
 * Handles the Lazy Load Node feature. Only lazy nodes that
 * are not loaded yet are processed.
 * 
 * @see LazyTreeNode
 */
public final class LazyLoadExpandListener implements TreeWillExpandListener {

    /**
     * Package-visible because NodeLoadWorker logs its load failures through this logger.
     */
    Logger logger = Logger.getLogger(getClass().getName());
    private boolean useWorker = true;
    /**
     * NodeLoadWorker.done reads this field to reach the tree model once a background load
     * finishes.
     */
    FileArchivePanel panel;

    public LazyLoadExpandListener(FileArchivePanel parent) {
        this.panel = parent;
    }

    private boolean isUseWorker() {
        return useWorker;
    }

    private void setUseWorker(boolean useWorker) {
        this.useWorker = useWorker;
    }

    @Override
    public final void treeWillExpand(TreeExpansionEvent event) {
        TreePath pathToBeExpanded = event.getPath();
        final DefaultMutableTreeNode node =
                (DefaultMutableTreeNode) pathToBeExpanded.getLastPathComponent();
        if (node instanceof LazyTreeNode) {
            final LazyTreeNode casted =
                    (LazyTreeNode) node;
            if (!casted.isLoaded()) {
                // With the worker this method returns at once, so the tree expands before the
                // children exist and shows them after the worker reports the structure change.
                if (useWorker) {
                    SwingWorker w = new NodeLoadWorker(this, casted);
                    w.execute();
                } else {
                    loadNode(casted);
                }
            }
        }
    }

    @Override
    public final void treeWillCollapse(TreeExpansionEvent event) {
    }
  
    /**
     * Catches Throwable so a failing load is logged and the expansion goes ahead instead of the
     * error leaving the listener.
     */
    private void loadNode(LazyTreeNode lazyNode) {
        try {
            lazyNode.loadChildren();
        } catch (Throwable e) {
            logger.log(Level.WARNING, "", e);
        }
    }

    private void startLoad(final LazyTreeNode lazyNode) {
        SwingWorker w = new NodeLoadWorker(this, lazyNode);
        w.execute();
    }
}
