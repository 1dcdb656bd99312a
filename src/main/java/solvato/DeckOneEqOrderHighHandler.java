/*
 * Lights one of two EQ high strokes when the observed button changes state: eqHighOrderStroke when
 * isUseSolvaToEQOrder is on, otherwise eqHighPlainStroke. DeckTwoEqOrderHighHandler makes the
 * reverse choice.
 */
package solvato;

import com.solvato.midi.behringer.bcd2000.MidiPreferences_BCD2000;

/**
 * Updates button state to light appropriate lights for this button.
 */
final class DeckOneEqOrderHighHandler implements ObservableButtonListener {

    //--- instance variables ---
    private BcdDeckController owner;

    //--- constructor ---
    DeckOneEqOrderHighHandler(BcdDeckController value) {
        owner = value;
    }

    //--- state change ---
    @Override
    public final void onStateChanged(ObservableButton button, ObservableButtonState state) {
        // The preference is read on every state change, so switching it affects the next light
        // update without rebinding.
        if (MidiPreferences_BCD2000.getInstance().isUseSolvaToEQOrder()) {
            owner.sendButtonState(BcdDeckController.eqHighOrderStroke, state.equals(ObservableButtonState.STATE_ON));
        } else {
            owner.sendButtonState(BcdDeckController.eqHighPlainStroke, state.equals(ObservableButtonState.STATE_ON));
        }
    }
}
