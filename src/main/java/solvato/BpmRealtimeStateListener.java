/*
 * Syncs an observable button with the controller's bpmRealtimeKey flag: the listener holds only
 * the controller and writes the flag on every state change it is notified of.
 */
package solvato;

final class BpmRealtimeStateListener implements ObservableButtonListener {

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    BpmRealtimeStateListener(AbstractDeckController pfdc) {
        this.deckController = pfdc;
    }

    @Override
    public final void onStateChanged(ObservableButton observableButton, ObservableButtonState buttonState) {
        // STATE_ON maps to true and any other state to false, whichever button raised the event.
        deckController.setFlag(deckController.bpmRealtimeKey, buttonState.equals(ObservableButtonState.STATE_ON));
    }
    /*
     *---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

}
