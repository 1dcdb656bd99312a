/*
 * Change listener that stores the volume slider's value in the dialog's slot and forwards it to
 * the player panel when one exists. It then sets the label to the caption, a colon and the
 * slider's value string.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class VolumeChangeListener implements ChangeListener {
        private HeaderLabel label;
        private SampleSlotDialog owner;
        VolumeChangeListener(SampleSlotDialog j,HeaderLabel minus) {
                owner = j;
                label = minus;
        }
        public final void stateChanged(ChangeEvent changeevent){
        int i = owner.volumeSlider.getValue ();
        owner.slot.setVolume (i);
        // Without a player panel, only the slot and the label change.
        if (owner.playerPanel != null)
        {
            owner.playerPanel.setVolume (owner.slot, i);
        }
        // drop any trailing colon from the caption before appending the value
        label.setText (SampleSlotDialog.volumeLabelPath.replaceFirst ("\\s*:+\\s*$", "") + ": " + owner.volumeSlider.getValueString ());
    }
}
