/*
 * Action that clears the action map's eqHighKill flag and deselects a mute button on the shared
 * crossfader section: deck 1 maps to the deck-one mute, and any other deck number maps to the
 * deck-two mute.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class DisableModeSelectAction extends AbstractAction {

    private DeckActionMap target;

    public DisableModeSelectAction(final DeckActionMap actionMap) {
        super();
        target = actionMap;
    }

    public final void actionPerformed(final ActionEvent event) {
        target.eqHighKill = false;
        MuteButton2 muteButton2;
        if (target.deck == 1) {
            muteButton2 = MixerPanel2.getInstance().getCrossfaderSection().getDeckOneMute();
        } else {
            muteButton2 = MixerPanel2.getInstance().getCrossfaderSection().getDeckTwoMute();
        }

        muteButton2.setSelected(false);
    }

}
