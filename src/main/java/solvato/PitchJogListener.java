package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Pitch mode jog listener.
 *
 */
final class PitchJogListener implements ItemListener {

    /**
     * Parent component.
     *
     */
    private AbstractLayoutPanel owner;

    /**
     * Pitch mode jog listener.
     *
     * @param layoutpanel parent component
     */
    PitchJogListener(AbstractLayoutPanel layoutpanel) {
        owner = layoutpanel;
    }

    /**
     * Update jog mode on item state change.
     *
     * @param itemEvent
     */
    @Override
    public final void itemStateChanged(ItemEvent itemEvent) {
        // Acts only on selection, not deselection. Pitch is mode 0; setJogModeForDeck takes (mode,
        // deck), setJogMode takes (deck, mode).
        if (owner.pitchButton.isSelected()) {
            AbstractDeckController.setJogModeForDeck(0, 1);
            AbstractDeckController.setJogModeForDeck(0, 2);
            com.solvato.preferences.midi.MidiPreferences.getInstance().setJogMode(1, 0);
            com.solvato.preferences.midi.MidiPreferences.getInstance().setJogMode(2, 0);
        }
    }

}
