package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Jog mode listener for the search button.
 *
 */
final class ScratchJogListener implements ItemListener {

    /**
     * Parent component.
     *
     */
    private AbstractLayoutPanel owner;

    /**
     * Jog mode listener for the search button.
     *
     * @param layoutpanel parent component
     */
    ScratchJogListener(AbstractLayoutPanel layoutpanel) {
        owner = layoutpanel;
    }

    /**
     * Update on selection change.
     *
     * @param itemEvent
     */
    @Override
    public final void itemStateChanged(ItemEvent itemEvent) {
        // Item events arrive for deselection too; acting only when selected avoids running twice
        // per switch.
        if (owner.searchButton.isSelected()) {
            // Argument order here is (mode, deck), but in setJogMode it is (deck, mode). This sets
            // mode 1 for decks 1 and 2.
            AbstractDeckController.setJogModeForDeck(1, 1);
            AbstractDeckController.setJogModeForDeck(1, 2);
            com.solvato.preferences.midi.MidiPreferences.getInstance().setJogMode(1, 1);
            com.solvato.preferences.midi.MidiPreferences.getInstance().setJogMode(2, 1);
        }
    }

}
