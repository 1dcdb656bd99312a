package solvato;

final class NotesEditor extends EditorBase {

    private NotesPanel notesPanel;

    NotesEditor(NotesPanel panel) {
        super(panel);
    }

    /**
     * Applies the editor font and transparency after a look and feel change.
     */
    @Override
    public void updateUI() {
        // updateUI also runs on every look-and-feel change, so the 14 pt font and transparency are
        // applied again after the reset.
        super.updateUI();

        setFont(getFont().deriveFont(14.0f));
        setOpaque(false);
    }

}
