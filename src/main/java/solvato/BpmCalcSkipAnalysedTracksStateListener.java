/*
 * Turns on/off events from an observable button into the controller's bpmCalcSkipAnalysedTracksKey
 * flag; one instance is bound to one controller and one key for its whole life.
 */
package solvato;

final class BpmCalcSkipAnalysedTracksStateListener implements ObservableButtonListener {

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    BpmCalcSkipAnalysedTracksStateListener(AbstractDeckController pfdc) {
        this.deckController = pfdc;
    }

    @Override
    public final void onStateChanged(ObservableButton observableButton, ObservableButtonState buttonState) {
        // STATE_ON gives true, every other state false; the button that fired is ignored, so the
        // same instance could be attached to several buttons driving this key.
        deckController.setFlag(deckController.bpmCalcSkipAnalysedTracksKey, buttonState.equals(ObservableButtonState.STATE_ON));

    }
    /*
     *---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

}
