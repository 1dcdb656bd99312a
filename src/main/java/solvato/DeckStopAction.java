/*
 * Ends vinyl jog for the stroke's channel on every stroke, press or release, without looking at
 * the stroke's value.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckStopAction extends MidiStrokeAction {

    DeckStopAction(AbstractDeckController parent) {
        this.mixer = parent;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        mixer.endVinylJog(channel);
    }

    private AbstractDeckController mixer;
}
