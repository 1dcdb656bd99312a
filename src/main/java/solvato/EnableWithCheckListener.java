package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * This class is responsible for enabling and disabling
 * the checkbox for scanning the first beat, depending on if the checkbox 
 * for scanning the first cue-point has been selected or not.
 *
 */
final class EnableWithCheckListener implements ItemListener {

    /** The GUI component and delegate */
    private MixingPreferencesPanel owner;

    /**
     * Idem.
     * @param myOwner the boss
     */
    EnableWithCheckListener(MixingPreferencesPanel myOwner) {

        // On each event the first-beat checkbox is enabled only while the first-cue-point checkbox
        // is selected. The state is read from that box, not from the event.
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

        // If we checked the box, enable the option to check the first beat
        owner.loadFirstBeatCheckbox.setEnabled(owner.loadFirstCuePointCheckbox.isSelected());
    }
}
