package solvato;

import com.solvato.midi.MidiStroke;

final class DeckStartMidiHandler extends AbstractMidiReceiver {
    /**
     * Parent midi-controller
     */
    private MidiDeckController4 controller;

    /**
     * @param controller Parent midi-controller
     */
    DeckStartMidiHandler(MidiDeckController4 controller) {
        this.controller = controller;
    }

    /*
     * (non-Javadoc)
     * @see solvato.AbstractMidiReceiver#perform(com.solvato.midi.MidiStroke, int)
     */
    @Override
    public final void perform(MidiStroke stroke, int playerIndex) {
        // deckJogStates holds one flag per player from index 0. Until DeckStopMidiHandler clears
        // it, repeated start strokes do nothing.
        if (!controller.deckJogStates[playerIndex - 1]) {
            // start only once until the matching stop resets the flag
            controller.currentDeckFor(playerIndex).getTransport().start();
            controller.deckJogStates[playerIndex - 1] = true;
        }
    }
}
