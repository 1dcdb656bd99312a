/*
 * Mirrors an observable button into the controller's gainOffsetWithoutRGKey flag, so the flag
 * tracks whether the button's last reported state was STATE_ON.
 */
package solvato;

final class GainOffsetWithoutRGStateListener implements ObservableButtonListener {

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    GainOffsetWithoutRGStateListener(AbstractDeckController pfdc) {
        // Kept for the listener's lifetime; every event writes into it.
        this.deckController = pfdc;
    }

    @Override
    public final void onStateChanged(ObservableButton observableButton, ObservableButtonState buttonState) {
        // Any state but STATE_ON writes false, whichever button fired.
        deckController.setFlag(deckController.gainOffsetWithoutRGKey, buttonState.equals(ObservableButtonState.STATE_ON));

    }
    /*
     *---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

}
