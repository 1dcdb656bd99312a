/*
 * Counterpart of the disable action: it sets the action map's eqHighKill flag and selects the mute
 * button of the matching deck, deck 1 to the deck-one mute and any other number to the deck-two
 * mute.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class EnableModeSelectAction extends AbstractAction {

    private DeckActionMap target;

    public EnableModeSelectAction(final DeckActionMap actionMap) {
        super();
        target = actionMap;
    }

    public final void actionPerformed(final ActionEvent event) {
        // Acts only while the flag is clear, so repeated firing leaves the button alone until the
        // disable action clears the flag again.
        if (!target.eqHighKill) {
            target.eqHighKill = true;
            MuteButton2 muteButton2;
            if (target.deck == 1) {
                muteButton2 =
                        MixerPanel2.getInstance().getCrossfaderSection().getDeckOneMute();
            } else {
                muteButton2 =
                        MixerPanel2.getInstance().getCrossfaderSection().getDeckTwoMute();
            }

            muteButton2.setSelected(true);

        }
    }

}
