package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Forwards the midi-stroke of a deck to the controller.
 */
final class DeckStrokeAction extends MidiStrokeAction {

    DeckStrokeAction(AbstractDeckController parent) {
        this.mixer = parent;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        // The argument order here is channel first, then stroke, the reverse of dispatchStroke.
        mixer.handleDeckStroke(channel, stroke);
    }

    private AbstractDeckController mixer;
}
