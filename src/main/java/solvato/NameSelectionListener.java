/*
 * Copies the genre combo box's selected item into the genre text field whenever the combo reports
 * an item event.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class NameSelectionListener implements ItemListener {
    private SearchDialog dialog;

    NameSelectionListener(final SearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void itemStateChanged(final ItemEvent e) {
        // Uses the combo's current selection instead of the event's item and casts it to String.
        dialog.genreField.setText(
                (String) dialog.genreCombo.getSelectedItem());
    }
}
