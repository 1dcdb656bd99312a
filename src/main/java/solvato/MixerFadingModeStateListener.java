/*
 * Records an observable button's on/off state in the controller's mixerFadingModeKey flag through
 * setFlag, once per state change it is told about.
 */
package solvato;

final class MixerFadingModeStateListener implements ObservableButtonListener {

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    MixerFadingModeStateListener(AbstractDeckController pfdc) {
        this.deckController = pfdc;
    }

    @Override
    public final void onStateChanged(ObservableButton observableButton, ObservableButtonState buttonState) {
        // Only STATE_ON gives true; the value does not depend on which button fired or on the
        // flag's previous value.
        deckController.setFlag(deckController.mixerFadingModeKey, buttonState.equals(ObservableButtonState.STATE_ON));

    }
    /*
     *---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

}
