/*
 * Keeps the controller's broadcastNameKey flag equal to whether an observable button last reported
 * STATE_ON.
 */
package solvato;

final class BroadcastNameStateListener implements ObservableButtonListener {

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    BroadcastNameStateListener(AbstractDeckController pfdc) {
        // The listener keeps no copy of the flag; the value lives in the controller.
        this.deckController = pfdc;
    }

    @Override
    public final void onStateChanged(ObservableButton observableButton, ObservableButtonState buttonState) {
        // Only the reported state decides the value written.
        deckController.setFlag(deckController.broadcastNameKey, buttonState.equals(ObservableButtonState.STATE_ON));
    }
    /*
     *---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

}
