/*
 * Stores an observable button's reported on/off state in the controller's replayGainRefVolumeKey
 * flag, writing true for STATE_ON and false for every other state.
 */
package solvato;

final class ReplayGainRefVolumeStateListener implements ObservableButtonListener {

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    ReplayGainRefVolumeStateListener(AbstractDeckController pfdc) {
        // All flag writes go to this controller; it is not checked for null, so a null fails only
        // when the first state change arrives.
        this.deckController = pfdc;
    }

    @Override
    public final void onStateChanged(ObservableButton observableButton, ObservableButtonState buttonState) {
        // The flag follows the state the event reports, as in the other listeners.
        deckController.setFlag(deckController.replayGainRefVolumeKey, buttonState.equals(ObservableButtonState.STATE_ON));

    }
    /*
     *---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

}
