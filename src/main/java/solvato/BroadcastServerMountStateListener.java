/*
 * Writes an observable button's on/off state into the controller's broadcastServerMountKey flag,
 * with STATE_ON meaning true and any other state false.
 */
package solvato;

final class BroadcastServerMountStateListener implements ObservableButtonListener {

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    BroadcastServerMountStateListener(AbstractDeckController pfdc) {
        this.deckController = pfdc;
    }

    @Override
    public final void onStateChanged(ObservableButton observableButton, ObservableButtonState buttonState) {
        // The flag is rewritten on every notification, even when the state is the same as before,
        // so setFlag sees repeated values.
        deckController.setFlag(deckController.broadcastServerMountKey, buttonState.equals(ObservableButtonState.STATE_ON));
    }
    /*
     *---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

}
