package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * This class is responsible for enabling and disabling
 * the time input and its label, depending on if the checkbox has been selected or not.
 *
 */
final class ToggleEnableListener implements ItemListener {

    /** The GUI component and delegate */
    private MixingPreferencesPanel owner;

    /**
     * Idem.
     * @param myOwner the boss
     */
    ToggleEnableListener(MixingPreferencesPanel myOwner) {

        // The owner holds the checkbox, spinner and label this listener reads on each event.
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

        // If we checked the box, enable the spinner and its label, else
        // both are disabled
        if (owner.songFinishWarningTimeSpinner != null 
            && owner.songFinishWarningLabel != null) {
            // State comes from the checkbox itself, not from evt, so both selecting and
            // deselecting just mirror the box. If the spinner or label is still null, the event is
            // ignored; the checkbox may therefore be wired before they exist.
            owner.songFinishWarningTimeSpinner.setEnabled(owner.songFinishWarningCheckbox.isSelected());
            owner.songFinishWarningLabel.setEnabled(owner.songFinishWarningCheckbox.isSelected());
        }
    }
}
