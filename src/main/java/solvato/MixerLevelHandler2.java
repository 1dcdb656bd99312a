/*
 * Sets level 2 through HerculesMidiController.setMixerLevel for the given number, acting only when
 * data2 is at least midiCenterValue, so lower values are ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class MixerLevelHandler2 extends MidiStrokeAction {
    private HerculesMidiController mixer;

    MixerLevelHandler2(HerculesMidiController mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke stroke, int number) {
        if (stroke.getData2() >= this.mixer.midiCenterValue) {
            HerculesMidiController.setMixerLevel(this.mixer, number, 2);
        }
    }
}
