package solvato;

import java.awt.Component;

final class NotesScrollPane extends AutoScrollPane {

    private NotesPanel panel;

    NotesScrollPane(NotesPanel panel, Component c) {
        super(c);
    }

    /**
     * Resets the pane background when the look and feel is changed.
     */
    @Override
    public void updateUI() {
        // A look-and-feel change restores opacity and borders. Clearing them again lets the
        // panel's background painters show through the pane and viewport.
        super.updateUI();

        setOpaque(false);
        setBorder(null);
        getViewport().setOpaque(false);
    }

}
