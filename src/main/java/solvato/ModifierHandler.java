/*
 * Sets the mixer's shared pitchEnabled flag from each stroke. A data2 below 64 enables pitch, and
 * 64 or above disables it.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ModifierHandler
    extends MidiStrokeAction {
    private MidiDeckController2 mixer;

    ModifierHandler(MidiDeckController2 mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke epdms, int deck) {
        this.mixer.pitchEnabled = epdms.getData2() < 64;
    }
}
