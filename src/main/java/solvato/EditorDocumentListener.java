/*
 * Reacts to every change in the notes editor's document by enabling the registered actions and
 * restarting the panel's save timer.
 */
package solvato;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class EditorDocumentListener implements DocumentListener {

    private NotesPanel notesPanel;

    EditorDocumentListener(NotesPanel p) {
        this.notesPanel = p;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        // Restarting the one-shot timer pushes its firing back a full delay from the latest edit,
        // so it fires only once typing pauses. Removals and attribute changes run the same two
        // steps.
        ActionRegistry3.getInstance().enableActions();
        notesPanel.saveTimer.restart();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        ActionRegistry3.getInstance().enableActions();
        notesPanel.saveTimer.restart();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        ActionRegistry3.getInstance().enableActions();
        notesPanel.saveTimer.restart();
    }

}
