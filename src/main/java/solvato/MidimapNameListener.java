/*
 * Relabels the row's create button from its name field each time refresh is called, so the label
 * tracks the field's text.
 */
package solvato;

/**
 * Keeps the create button of a controller's midimap row in step with its name field: with a
 * midimap shown the button edits it, without one it creates one.
 */
final class MidimapNameListener implements Refreshable2 {

    private final MidiMapPanel.MidimapPanel row;

    MidimapNameListener(MidiMapPanel.MidimapPanel row) {
        this.row = row;
    }

    @Override
    public void refresh() {
        String name = row.midimapNameField.getText();
        // A null or empty name shows the create label; any other text, even blanks, shows the edit
        // label.
        row.createButton.setText(name == null || name.isEmpty() ? row.createLabel : row.editLabel);
    }
}
