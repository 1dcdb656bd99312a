/*
 * Writes an observable button's reported state into the controller's toggleOneKey flag, true for
 * STATE_ON and false for any other state.
 */
package solvato;

/**
 * Syncs mixer userinterface button to toggleOne key
 * 
 */
final class ToggleOneStateListener implements ObservableButtonListener {

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    ToggleOneStateListener(AbstractDeckController pfdc) {
        // Every later flag write goes to this controller.
        this.deckController = pfdc;
    }

    @Override
    public final void onStateChanged(ObservableButton observableButton, ObservableButtonState buttonState) {
        // Written on every notification, whether or not the state actually changed from the last
        // one.
        deckController.setFlag(deckController.toggleOneKey, buttonState.equals(ObservableButtonState.STATE_ON));

    }
    /*
    *---------------------------------------------------------------------------------
    * Instance variables.
    *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

}
