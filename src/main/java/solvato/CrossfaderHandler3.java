/*
 * Passes each stroke's raw data2 value straight to the gain slider of the master volume panel
 * through setGainValue. The value is not scaled, clamped or offset from the center, so the slider
 * gets the controller's own range.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class CrossfaderHandler3
    extends MidiStrokeAction {
    private MidiDeckController2 mixer;

    CrossfaderHandler3(MidiDeckController2 mixer) {
    }

    @Override
    public final void perform(MidiStroke epdms, int deck) {
        MasterEffectsPanel.getInstance().getVolumeGainPanel().getGainSlider().setGainValue(epdms
                                                                                               .getData2());
    }
}
