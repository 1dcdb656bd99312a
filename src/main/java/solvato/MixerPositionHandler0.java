/*
 * Sets mixer position 0 through HerculesMidiController.setMixerPosition for the given number, only
 * when data2 reaches midiCenterValue; values below it do nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class MixerPositionHandler0 extends MidiStrokeAction {
    private HerculesMidiController mixer;

    MixerPositionHandler0(HerculesMidiController mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke stroke, int number) {
        if (stroke.getData2() >= this.mixer.midiCenterValue) {
            HerculesMidiController.setMixerPosition(this.mixer, number, 0);
        }
    }
}
