/*
 * Flips the resonance button of a mixer section when a MIDI stroke arrives, and picks the left or
 * right section by player index.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckButtonToggleX extends AbstractMidiReceiver {
    /**
     * Parent midi-controller
     */
    private MidiDeckController4 controller;

    /**
     * @param controller Parent midi-controller
     */
    DeckButtonToggleX(MidiDeckController4 controller) {
    }

    /*
     * (non-Javadoc)
     * @see solvato.AbstractMidiReceiver#perform(com.solvato.midi.MidiStroke, int)
     */
    @Override
    public final void perform(MidiStroke stroke, int playerIndex) {
        int velocity = stroke.getData2();
        ControlItemBase buttonToToggle = null;

        // Player 1 maps to the left section and player 2 to the right; any other index leaves the
        // button null.
        if (playerIndex == 1) { // left
            buttonToToggle = MixerPanel2.getInstance().getLeftSection().getResonanceButton();
        } else if (playerIndex == 2) { // right
            buttonToToggle = MixerPanel2.getInstance().getRightSection().getResonanceButton();
        }

        // If no button was chosen, the stroke does nothing; otherwise each call inverts the
        // selection, whatever the stroke's data byte holds.
        if (buttonToToggle != null) {
            buttonToToggle.setSelected(!buttonToToggle.isSelected());
        }
    }
}
