package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Jog mode listener for the scratch button.
 *
 */
final class SearchJogListener implements ItemListener {

    /**
     * Jogwheel listener parent component.
     *
     */
    private AbstractLayoutPanel owner;

    /**
     * Jog mode listener for the scratch button.
     *
     * @param layoutpanel parent component
     */
    SearchJogListener(AbstractLayoutPanel layoutpanel) {
        owner = layoutpanel;
    }

    /**
     * Turn on scratch jogwheel mode on item state change.
     *
     * @param ie
     */
    @Override
    public final void itemStateChanged(ItemEvent ie) {
        // Scratch is mode 2, set for decks 1 and 2. setJogModeForDeck takes (mode, deck),
        // setJogMode takes (deck, mode).
        if (owner.scratchButton.isSelected()) {
            AbstractDeckController.setJogModeForDeck(2, 1);
            AbstractDeckController.setJogModeForDeck(2, 2);
            com.solvato.preferences.midi.MidiPreferences.getInstance().setJogMode(1, 2);
            com.solvato.preferences.midi.MidiPreferences.getInstance().setJogMode(2, 2);
        }
    }

}
