/*
 * Action listener that sets the owning dialog's speed slider to 0, which notifies the slider's
 * change listeners unless it already held 0.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PitchResetListener implements ActionListener {
        private SampleSlotDialog owner;
        PitchResetListener(SampleSlotDialog j) {
                owner = j;
        }

        public final void actionPerformed(ActionEvent actionevent){
                owner.speedSlider.setValue (0);
    }
}
