/*
 * Swing action tied to a deck: performing it clicks the crossfader section's bank button for the
 * owner's deck.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The monitor key of a deck: switches the deck's monitor (pre-fader listen) on or off. */
final class ToggleSelectionAction extends AbstractAction {

    private final DeckActionMap owner;

    ToggleSelectionAction(DeckActionMap owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // doClick fires the button's listeners just as a user click would, so the button's own
        // handling does the switch.
        MixerPanel2.getInstance().getCrossfaderSection().getBankButton(owner.deck).doClick();
    }
}
