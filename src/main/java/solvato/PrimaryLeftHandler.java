/*
 * Starts a vinyl jog on the deck given as the perform value, but only while the static midiMode is
 * 0; other modes ignore the stroke.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PrimaryLeftHandler extends MidiStrokeAction {
    private HerculesMidiController mixer;

    PrimaryLeftHandler(HerculesMidiController mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        if (HerculesMidiController.midiMode == 0) {
            this.mixer.beginVinylJog(deck);
        }
    }
}
