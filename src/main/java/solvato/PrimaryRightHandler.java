/*
 * Ends a vinyl jog on the deck passed to perform, but only while the static midiMode is 0; strokes
 * in other modes are dropped.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PrimaryRightHandler extends MidiStrokeAction {
    private HerculesMidiController mixer;

    PrimaryRightHandler(HerculesMidiController mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        if (HerculesMidiController.midiMode == 0) {
            this.mixer.endVinylJog(deck);
        }
    }
}
