/*
 * Mirrors an observable button into the controller's rgSkipAnalysedTracksKey flag, one setFlag
 * call per reported state change.
 */
package solvato;

final class RgSkipAnalysedTracksStateListener implements ObservableButtonListener {

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    RgSkipAnalysedTracksStateListener(AbstractDeckController pfdc) {
        // The only state the listener holds.
        this.deckController = pfdc;
    }

    @Override
    public final void onStateChanged(ObservableButton observableButton, ObservableButtonState buttonState) {
        // STATE_ON gives true and anything else false; neither the source button nor the old flag
        // value is consulted.
        deckController.setFlag(deckController.rgSkipAnalysedTracksKey, buttonState.equals(ObservableButtonState.STATE_ON));

    }
    /*
     *---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

}
