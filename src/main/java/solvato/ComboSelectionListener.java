package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ComboSelectionListener implements ItemListener {

    /**Reference to the combobox.*/
    private MixerComboBox combo;

    /**
     * Constructor.
     * @param combo The combobox.
     */
    ComboSelectionListener(final MixerComboBox combo) {
        this.combo = combo;
    }

    /**
     * Handle the state change event.
     * @param event The event object.
     */
    @Override
    public void itemStateChanged(final ItemEvent event) {
        // Swing also sends DESELECTED for the old item; only the SELECTED event activates the
        // combo box, so activation runs once per change.
        if (event.getStateChange() == ItemEvent.SELECTED) {
            combo.setActivated(true);
        }
    }
}
