package solvato;

/**
 * Updates button state to light appropriate lights for this button.
 */
final class DeckOneSyncButtonHandler implements ObservableButtonListener {

    //--- instance variables ---
    private BcdDeckController owner;

    //--- constructor ---
    DeckOneSyncButtonHandler(BcdDeckController value) {
        owner = value;
    }

    //--- state change ---
    @Override
    public final void onStateChanged(ObservableButton button, ObservableButtonState state) {
        // Lights the console button only for STATE_ON; every other state switches the light off.
        owner.sendButtonState(BcdDeckController.deckOneSyncStroke, state.equals(ObservableButtonState.STATE_ON));
    }
}
