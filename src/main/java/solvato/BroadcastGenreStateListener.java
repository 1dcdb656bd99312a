/*
 * Reflects an observable button's on/off state in the controller's broadcastGenreKey flag,
 * updating it on every reported state change.
 */
package solvato;

final class BroadcastGenreStateListener implements ObservableButtonListener {

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    BroadcastGenreStateListener(AbstractDeckController pfdc) {
        this.deckController = pfdc;
    }

    @Override
    public final void onStateChanged(ObservableButton observableButton, ObservableButtonState buttonState) {
        // Comparing against STATE_ON makes the flag true only for that state; other states write
        // false rather than leaving the flag unchanged.
        deckController.setFlag(deckController.broadcastGenreKey, buttonState.equals(ObservableButtonState.STATE_ON));
    }
    /*
     *---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

}
