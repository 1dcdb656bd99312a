/*
 * Sets the controller's gainOffsetWithRGKey flag from an observable button's reported state, true
 * for STATE_ON and false otherwise.
 */
package solvato;

final class GainOffsetWithRGStateListener implements ObservableButtonListener {

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    GainOffsetWithRGStateListener(AbstractDeckController pfdc) {
        // All later flag writes go to this controller; the listener has no other state.
        this.deckController = pfdc;
    }

    @Override
    public final void onStateChanged(ObservableButton observableButton, ObservableButtonState buttonState) {
        // The value is recomputed from each event alone, independent of the flag's current value.
        deckController.setFlag(deckController.gainOffsetWithRGKey, buttonState.equals(ObservableButtonState.STATE_ON));

    }
    /*
     *---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

}
