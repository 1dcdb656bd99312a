/*
 * Redoes the last undone edit of the shared TextUndoManager and then refreshes itself and the undo
 * action. Its name comes from the "redo" label, and it is enabled only while the manager can redo.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotRedoException;

public final class RedoAction
        extends AbstractAction {
    private TextUndoManager manager;

    public RedoAction(TextUndoManager manager) {
        super((String) SwingUtils.labels.get("redo"));
        this.manager = manager;
        // Starts disabled because a new manager has nothing to redo.
        this.setEnabled(false);
    }

    public final void actionPerformed(ActionEvent e) {
        try {
            this.manager.redo();
        } catch (CannotRedoException ex) {
            // A failed redo is logged at warning level and not rethrown, and both actions are
            // still refreshed afterwards.
            this.manager.logger.log(Level.WARNING, "", ex);
        }
        this.updateState();
        this.manager.undoAction.refreshUndoState();
    }

    /**
     * Sets the enabled flag from canRedo and resets the name to the same label in both branches.
     */
    protected final void updateState() {
        if (this.manager.canRedo()) {
            this.setEnabled(true);
            this.putValue(AbstractAction.NAME, SwingUtils.labels.get("redo"));
            return;
        }
        this.setEnabled(false);
        this.putValue(AbstractAction.NAME, SwingUtils.labels.get("redo"));
    }

    /** Same as {@link #updateState()}: the undo action refreshes both after an undo. */
    final void refreshUndoState() {
        updateState();
    }
}
