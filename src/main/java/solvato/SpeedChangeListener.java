/*
 * Change listener that copies the speed slider's value into the dialog's slot, passes it to
 * SamplerWidget when a player panel exists, and rewrites the caption with the formatted value.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SpeedChangeListener implements ChangeListener {
        private HeaderLabel label;
        private SampleSlotDialog owner;
        SpeedChangeListener(SampleSlotDialog j,HeaderLabel minus) {
                owner = j;
                label = minus;
        }
        public final void stateChanged(ChangeEvent changeevent){
        int i = owner.speedSlider.getValue ();
        owner.slot.setSpeed (i);
        // The slot is updated even when no player panel is attached.
        if (owner.playerPanel != null)
            SamplerWidget.setSpeed (owner.slot, i);
        // drop any trailing colon from the caption before appending the value
        label.setText (SampleSlotDialog.speedLabelPath.replaceFirst ("\\s*:+\\s*$", "") + ": " + owner.speedSlider.getValueString ());
    }
}
