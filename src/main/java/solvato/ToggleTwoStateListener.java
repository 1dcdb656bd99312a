/*
 * Stores the on/off state an observable button reports in the controller's toggleTwoKey flag, one
 * setFlag call per notification.
 */
package solvato;

/**
 * Syncs mixer userinterface button to toggleTwo key
 * 
 */
final class ToggleTwoStateListener implements ObservableButtonListener {

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    ToggleTwoStateListener(AbstractDeckController pfdc) {
        // All writes go to this controller.
        this.deckController = pfdc;
    }

    @Override
    public final void onStateChanged(ObservableButton observableButton, ObservableButtonState buttonState) {
        // True only for STATE_ON; the previous flag value and the source button are not read.
        deckController.setFlag(deckController.toggleTwoKey, buttonState.equals(ObservableButtonState.STATE_ON));
    }
    /*
    *---------------------------------------------------------------------------------
    * Instance variables.
    *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

}
