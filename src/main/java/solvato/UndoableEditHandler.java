/*
 * Adds each document edit to the undo manager and then refreshes both actions. Undo becomes
 * available, and redo, which the new edit clears, is disabled.
 */
package solvato;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

final class UndoableEditHandler
implements UndoableEditListener {
    private TextUndoManager manager;

    UndoableEditHandler(TextUndoManager manager) {
        this.manager = manager;
    }

    public final void undoableEditHappened(UndoableEditEvent event) {
        this.manager.addEdit(event.getEdit());
        this.manager.undoAction.refreshUndoState();
        this.manager.redoAction.updateState();
    }
}
