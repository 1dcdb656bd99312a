/*
 * Flips a monitor button in the mixer panel's crossfader section: the left one for deck 1 and the
 * right one for any other deck.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ThresholdToggleHandler extends MidiStrokeAction {
    private AbstractDeckController mixer;
    
    ThresholdToggleHandler(AbstractDeckController mixer) {
        this.mixer = mixer;
    }
    
    @Override
    public final void perform(MidiStroke stroke, int deck) {
        // Only strokes at or above ledOnValue act, so releases below it leave the button unchanged
        // and each press flips it once.
        if (stroke.getData2() >= mixer.ledOnValue) {
            MonitorButton monitorButton;
            if (deck == 1) {
                monitorButton = MixerPanel2.getInstance().getCrossfaderSection().getLeftMonitorButton();
            } else {
                monitorButton = MixerPanel2.getInstance().getCrossfaderSection().getRightMonitorButton();
            }
            monitorButton.setSelected(!monitorButton.isSelected());
        }
    }
}
