/*
 * Resets the pitch-value-down button of the deck mapped to a player and clears that player's entry
 * in deckButtonStates.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckResetMidiHandler extends AbstractMidiReceiver {
    /**
     * Parent midi-controller
     */
    private MidiDeckController4 controller;

    /**
     * @param controller Parent midi-controller
     */
    DeckResetMidiHandler(MidiDeckController4 controller) {
        this.controller = controller;
    }

    /*
     * (non-Javadoc)
     * @see solvato.AbstractMidiReceiver#perform(com.solvato.midi.MidiStroke, int)
     */
    @Override
    public final void perform(MidiStroke stroke, int playerIndex) {
        controller.currentDeckFor(playerIndex).getPitchValueDownButton().reset();
        // The 1-based player index maps to slot playerIndex - 1, so player 2 writes slot 1.
        controller.deckButtonStates[playerIndex - 1] = false;
    }
}
