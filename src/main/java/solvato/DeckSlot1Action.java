package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Sets slot 1 for the deck of the given channel.
 */
final class DeckSlot1Action extends MidiStrokeAction {

    DeckSlot1Action(AbstractDeckController parent) {
        this.mixer = parent;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        // The slot index is fixed at 1. The channel picks which deck it applies to.
        mixer.setDeckSlot(channel, 1);
    }

    private AbstractDeckController mixer;
}
