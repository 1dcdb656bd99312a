/*
 * Stores the on/off state of an observable button in the controller's bpmPrecisionKey flag each
 * time the button reports a change.
 */
package solvato;

final class BpmPrecisionStateListener implements ObservableButtonListener {

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    BpmPrecisionStateListener(AbstractDeckController pfdc) {
        this.deckController = pfdc;
    }

    @Override
    public final void onStateChanged(ObservableButton observableButton, ObservableButtonState buttonState) {
        // The comparison uses equals on the reported state, so only STATE_ON yields true; the
        // previous flag value is not read.
        deckController.setFlag(deckController.bpmPrecisionKey, buttonState.equals(ObservableButtonState.STATE_ON));

    }
    /*
     *---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

}
