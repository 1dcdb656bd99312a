package solvato;

import com.solvato.midi.MidiStroke;

final class DeckStopMidiHandler extends AbstractMidiReceiver {
    /**
     * Parent midi-controller
     */
    private MidiDeckController4 controller;

    /**
     * @param controller Parent midi-controller
     */
    DeckStopMidiHandler(MidiDeckController4 controller) {
        this.controller = controller;
    }

    /*
     * (non-Javadoc)
     * @see solvato.AbstractMidiReceiver#perform(com.solvato.midi.MidiStroke, int)
     */
    @Override
    public final void perform(MidiStroke stroke, int playerIndex) {
        // Ends the bend up unconditionally and clears the jog flag, so the next start stroke
        // bends up again.
        controller.currentDeckFor(playerIndex).getTransport().stop();
        controller.deckJogStates[playerIndex - 1] = false;
    }
}
