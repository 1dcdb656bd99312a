/*
 * Keeps the controller's toggleThreeKey flag equal to whether an observable button's last reported
 * state was STATE_ON.
 */
package solvato;

/**
 * Syncs mixer userinterface button to toggleThree key
 * 
 */
final class ToggleThreeStateListener implements ObservableButtonListener {

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    ToggleThreeStateListener(AbstractDeckController pfdc) {
        // Holds nothing but this controller, so the listener's whole effect is the setFlag call
        // below.
        this.deckController = pfdc;
    }

    @Override
    public final void onStateChanged(ObservableButton observableButton, ObservableButtonState buttonState) {
        // Any state other than STATE_ON writes false, whichever button raised the event.
        deckController.setFlag(deckController.toggleThreeKey, buttonState.equals(ObservableButtonState.STATE_ON));
    }
    /*
    *---------------------------------------------------------------------------------
    * Instance variables.
    *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

}
