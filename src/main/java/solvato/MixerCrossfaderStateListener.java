/*
 * Keeps the controller's mixerCrossfaderKey flag in line with an observable button, true when it
 * reports STATE_ON and false for any other state.
 */
package solvato;

final class MixerCrossfaderStateListener implements ObservableButtonListener {

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    MixerCrossfaderStateListener(AbstractDeckController pfdc) {
        // Every flag write goes to this controller.
        this.deckController = pfdc;
    }

    @Override
    public final void onStateChanged(ObservableButton observableButton, ObservableButtonState buttonState) {
        // Each notification rewrites the flag from the event alone; the listener stores nothing
        // but the controller.
        deckController.setFlag(deckController.mixerCrossfaderKey, buttonState.equals(ObservableButtonState.STATE_ON));

    }
    /*
     *---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

}
