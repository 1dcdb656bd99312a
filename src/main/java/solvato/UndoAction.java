/*
 * Swing action that undoes through a TextUndoManager, then refreshes its own enabled state and
 * that of the manager's redo action. It starts disabled until refreshUndoState finds something to
 * undo.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.undo.CannotUndoException;

public final class UndoAction extends AbstractAction
{
    private TextUndoManager undoManager;

    public UndoAction(TextUndoManager undoManager)
    {
        super(Localization.labels.get("undo"));
        this.undoManager = undoManager;
        setEnabled(false);
    }

    public final void actionPerformed(ActionEvent e)
    {
        try
        {
            // A failed undo is logged at WARNING, and both actions are still refreshed afterwards.
            this.undoManager.undo();
        }
        catch (CannotUndoException techniczka)
        {
            this.undoManager.logger.log(Level.WARNING, "", e);
        }

        refreshUndoState();

        // After an undo, redo usually becomes possible, so its state must be refreshed too.
        this.undoManager.redoAction.refreshUndoState();
    }

    /**
     * The enabled state follows canUndo, and both branches reset the name to the localized "undo"
     * label.
     */
    protected final void refreshUndoState()
    {
        if (this.undoManager.canUndo())
        {
            setEnabled(true);
            putValue(Action.NAME, Localization.labels.get("undo"));
        }
        else
        {
            setEnabled(false);
            putValue(Action.NAME, Localization.labels.get("undo"));
        }
    }
}
