/*
 * Copies the dance-style combo box's selected item into the dance-style text field whenever the
 * combo reports an item event.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ValueSelectionListener implements ItemListener {
    private SearchDialog dialog;

    ValueSelectionListener(final SearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void itemStateChanged(final ItemEvent e) {
        // Uses the combo's current selection, not the event's item, cast to String for the field.
        dialog.danceStyleField.setText(
                (String) dialog.danceStyleCombo.getSelectedItem());
    }
}
