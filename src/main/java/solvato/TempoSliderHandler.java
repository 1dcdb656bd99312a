/*
 * Stores the stroke's data2 in the owner's masterVolumeMidi and then calls applyMasterVolume, for
 * every value of data2.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class TempoSliderHandler extends MidiStrokeAction {

    private Synq2000Controller owner;

    TempoSliderHandler(Synq2000Controller controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int i) {
        this.owner.masterVolumeMidi = stroke.getData2();
        this.owner.applyMasterVolume();
    }
}
