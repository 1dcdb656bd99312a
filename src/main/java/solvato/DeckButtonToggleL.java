/*
 * Flips the loop-in button of the deck that the controller currently maps to the given player
 * whenever a MIDI stroke arrives.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckButtonToggleL extends AbstractMidiReceiver {
    /**
     * Parent midi-controller
     */
    private MidiDeckController4 controller;

    /**
     * @param controller Parent midi-controller
     */
    DeckButtonToggleL(MidiDeckController4 controller) {
        this.controller = controller;
    }

    /*
     * (non-Javadoc)
     * @see solvato.AbstractMidiReceiver#perform(com.solvato.midi.MidiStroke, int)
     */
    @Override
    public final void perform(MidiStroke stroke, int playerIndex) {
        SoundPlayerPanel currentDeck = controller.currentDeckFor(playerIndex);
        // The stroke's values are not read, so each call inverts the selection, whether the stroke
        // is a press or a release.
        currentDeck.getLoopInButton().setSelected(!currentDeck.getLoopInButton().isSelected());
    }
}
