/*
 * Keeps the controller's autoDjSyncBpmLimitKey flag in step with an observable on/off button: each
 * state the button reports is turned into a boolean and stored through setFlag on the controller
 * given at construction.
 */
package solvato;

final class AutoDjSyncBpmLimitStateListener implements ObservableButtonListener {

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    AutoDjSyncBpmLimitStateListener(AbstractDeckController pfdc) {
        this.deckController = pfdc;
    }

    @Override
    public final void onStateChanged(ObservableButton observableButton, ObservableButtonState buttonState) {
        // True only for STATE_ON; any other state writes false, and the observableButton argument
        // is not consulted.
        deckController.setFlag(deckController.autoDjSyncBpmLimitKey, buttonState.equals(ObservableButtonState.STATE_ON));
    }
    /*
     *---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

}
