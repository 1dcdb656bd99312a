/*
 * Copies the combo box's selection into the text field on each item event.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Copies the dance style picked in the track editor's combo into the dance style field, as
 * ComboTextListener does for the genre.
 */
final class DanceStyleComboItemListener implements ItemListener {

    private final FileRenamer owner;

    DanceStyleComboItemListener(FileRenamer owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        // Both the deselect event and the select event run this, so the field ends up showing the
        // selected item; an empty selection passes null to setText.
        owner.danceStyleField.setText((String) owner.danceStyleCombo.getSelectedItem());
    }
}
