/*
 * Turns on/off notifications from an observable button into the controller's replayGainEnabledKey
 * flag, true only for STATE_ON.
 */
package solvato;

final class ReplayGainEnabledStateListener implements ObservableButtonListener {

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    ReplayGainEnabledStateListener(AbstractDeckController pfdc) {
        // The listener keeps only this controller, so its whole effect is the single setFlag call
        // per event.
        this.deckController = pfdc;
    }

    @Override
    public final void onStateChanged(ObservableButton observableButton, ObservableButtonState buttonState) {
        // Written on every event, even if unchanged.
        deckController.setFlag(deckController.replayGainEnabledKey, buttonState.equals(ObservableButtonState.STATE_ON));

    }
    /*
     *---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

}
