package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * This class is responsible for enabling and disabling
 * the checkbox for real-time scanning depending on if the other
 * checkbox has been selected or not.
 *
 */
final class EnableWithOtherCheckListener implements ItemListener {

    /** The GUI component and delegate */
    private MixingPreferencesPanel owner;

    /**
     * Idem.
     * @param myOwner the boss
     */
    EnableWithOtherCheckListener(MixingPreferencesPanel myOwner) {

        // On each event the realtime-BPM checkbox is enabled only while the beat-sync checkbox is
        // selected. The state is read from that box, not from the event.
        this.owner = myOwner;
    }

    /**
     * Invoked when an item has been selected or deselected.
     * The code written for this method performs the operations
     * that need to occur when an item is selected (or deselected).
     * @param evt The event that occured
     */
    @Override
    public final void itemStateChanged(ItemEvent evt) {

        // If we checked the box, enable the option to scan the realtime bpm-value
        owner.realtimeBpmId3Checkbox.setEnabled(owner.beatSyncCheckbox.isSelected());

    }
}
