/*
 * Sets the controller's toggleFourKey flag from each state an observable button reports, true for
 * STATE_ON and false otherwise.
 */
package solvato;

/**
 * Syncs mixer userinterface button to toggleFour key
 * 
 */
final class ToggleFourStateListener implements ObservableButtonListener {

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    ToggleFourStateListener(AbstractDeckController pfdc) {
        // The controller is the only state held; every event writes into it.
        this.deckController = pfdc;
    }

    @Override
    public final void onStateChanged(ObservableButton observableButton, ObservableButtonState buttonState) {
        // The observableButton argument does not enter the result, only the reported state.
        deckController.setFlag(deckController.toggleFourKey, buttonState.equals(ObservableButtonState.STATE_ON));
    }
    /*
    *---------------------------------------------------------------------------------
    * Instance variables.
    *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

}
