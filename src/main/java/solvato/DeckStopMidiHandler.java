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
        // Stops the sync timer unconditionally and clears the jog flag, so the next start stroke
        // starts the timer again.
        controller.currentDeckFor(playerIndex).getSyncTimer().stop();
        controller.deckJogStates[playerIndex - 1] = false;
    }
}
