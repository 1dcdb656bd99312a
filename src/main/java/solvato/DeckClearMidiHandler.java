/*
 * Clears the pitch-up button of the deck mapped to a player and resets that player's entry in the
 * controller's deckButtonStates.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckClearMidiHandler extends AbstractMidiReceiver {
    /**
     * Parent midi-controller
     */
    private MidiDeckController4 controller;

    /**
     * @param controller Parent midi-controller
     */
    DeckClearMidiHandler(MidiDeckController4 controller) {
        this.controller = controller;
    }

    /*
     * (non-Javadoc)
     * @see solvato.AbstractMidiReceiver#perform(com.solvato.midi.MidiStroke, int)
     */
    @Override
    public final void perform(MidiStroke stroke, int playerIndex) {
        controller.currentDeckFor(playerIndex).getPitchUpButton().clear();
        // playerIndex is 1-based, so player 1 writes slot 0; an index of 0 would throw
        // ArrayIndexOutOfBoundsException.
        controller.deckButtonStates[playerIndex - 1] = false;
    }
}
