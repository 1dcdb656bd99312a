package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Sets slot 2 for the deck of the given channel.
 */
final class DeckSlot2Action extends MidiStrokeAction {

    DeckSlot2Action(AbstractDeckController parent) {
        this.mixer = parent;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        // The slot index is fixed at 2. The channel picks which deck it applies to.
        mixer.setDeckSlot(channel, 2);
    }

    private AbstractDeckController mixer;
}
