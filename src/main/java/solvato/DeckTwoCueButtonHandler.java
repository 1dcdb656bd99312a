package solvato;

/**
 * Updates button state to light appropriate lights for this button.
 */
final class DeckTwoCueButtonHandler implements ObservableButtonListener {

    //--- instance variables ---
    private BcdDeckController owner;

    //--- constructor ---
    DeckTwoCueButtonHandler(BcdDeckController value) {
        owner = value;
    }

    //--- state change ---
    @Override
    public final void onStateChanged(ObservableButton button, ObservableButtonState state) {
        // Lights the console button only for STATE_ON; every other state switches it off.
        owner.sendButtonState(owner.cueStrokeTwo, state.equals(ObservableButtonState.STATE_ON));
    }
}
