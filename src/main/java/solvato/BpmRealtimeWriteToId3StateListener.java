/*
 * Copies an observable button's on/off state into the controller's bpmRealtimeWriteToId3Key flag,
 * one setFlag call per state change notification.
 */
package solvato;

final class BpmRealtimeWriteToId3StateListener implements ObservableButtonListener {

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    BpmRealtimeWriteToId3StateListener(AbstractDeckController pfdc) {
        // The controller is fixed here; listeners constructed with the same controller all write
        // their flags into that one object.
        this.deckController = pfdc;
    }

    @Override
    public final void onStateChanged(ObservableButton observableButton, ObservableButtonState buttonState) {
        // Only STATE_ON yields true.
        deckController.setFlag(deckController.bpmRealtimeWriteToId3Key, buttonState.equals(ObservableButtonState.STATE_ON));

    }
    /*
     *---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

}
