/*
 * Enables the registered actions and restarts the save timer while the notes editor has focus, and
 * disables the actions when it loses focus.
 */
package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class EditorFocusListener implements FocusListener {

    private NotesPanel notesPanel;

    EditorFocusListener(NotesPanel p) {
        this.notesPanel = p;
    }

    @Override
    public void focusGained(FocusEvent e) {
        ActionRegistry3.getInstance().enableActions();
        notesPanel.saveTimer.restart();
    }

    @Override
    public void focusLost(FocusEvent e) {
        // The timer keeps running on focus loss; only the actions change.
        ActionRegistry3.getInstance().disableActions();
    }

}
