/*
 * Stores the state of the search dialog's clear-fields check box in the shared system preferences
 * on each item event.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class DetailSearchListener implements ItemListener {
    private SearchDialog dialog;

    DetailSearchListener(final SearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void itemStateChanged(final ItemEvent e) {
        // Reads the box itself rather than the event, so any item event writes its current state.
        SystemPreferences.getInstance().setClearDetailSearchEnabled(
                dialog.clearFieldsCheckBox.isSelected());
    }
}
