package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Sets slot 0 for the deck of the given channel.
 */
final class DeckSlot0Action extends MidiStrokeAction {

    DeckSlot0Action(AbstractDeckController parent) {
        this.mixer = parent;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        // The slot index is fixed at 0. The channel picks which deck it applies to.
        mixer.setDeckSlot(channel, 0);
    }

    private AbstractDeckController mixer;
}
