/*
 * Mirrors an observable on/off button into the controller's autoMixBeatmatchedKey flag, so code
 * that reads that flag sees the state the button last reported.
 */
package solvato;

final class AutoMixBeatmatchedStateListener implements ObservableButtonListener {

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    AutoMixBeatmatchedStateListener(AbstractDeckController pfdc) {
        // Every later event writes into this controller; it is used without a null check, so a
        // null here surfaces only on the first state change.
        this.deckController = pfdc;
    }

    @Override
    public final void onStateChanged(ObservableButton observableButton, ObservableButtonState buttonState) {
        deckController.setFlag(deckController.autoMixBeatmatchedKey, buttonState.equals(ObservableButtonState.STATE_ON));
    }
    /*
     *---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

}
