/*
 * Lights an EQ mid stroke from the observed button's state, with the opposite choice from
 * DeckOneEqOrderMidHandler: eqMidPlainStroke when isUseSolvaToEQOrder is on, eqMidOrderStroke when
 * it is off.
 */
package solvato;

import com.solvato.midi.behringer.bcd2000.MidiPreferences_BCD2000;

/**
 * Updates button state to light appropriate lights for this button.
 */
final class DeckTwoEqOrderMidHandler implements ObservableButtonListener {

    //--- instance variables ---
    private BcdDeckController owner;

    //--- constructor ---
    DeckTwoEqOrderMidHandler(BcdDeckController value) {
        owner = value;
    }

    //--- state change ---
    @Override
    public final void onStateChanged(ObservableButton button, ObservableButtonState state) {
        // Read on every change, so the two decks' handlers always send different EQ mid strokes
        // and swap them when the preference flips.
        if (MidiPreferences_BCD2000.getInstance().isUseSolvaToEQOrder()) {
            owner.sendButtonState(BcdDeckController.eqMidPlainStroke, state.equals(ObservableButtonState.STATE_ON));
        } else {
            owner.sendButtonState(BcdDeckController.eqMidOrderStroke, state.equals(ObservableButtonState.STATE_ON));
        }
    }
}
