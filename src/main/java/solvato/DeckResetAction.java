/*
 * On every stroke, ends and then begins vinyl jog for the channel's deck; the end call comes
 * first, so a running jog is stopped before the new one starts.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckResetAction extends MidiStrokeAction {

    DeckResetAction(AbstractDeckController parent) {
        this.mixer = parent;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        mixer.endVinylJog(channel);
        mixer.beginVinylJog(channel);
    }

    private AbstractDeckController mixer;
}
