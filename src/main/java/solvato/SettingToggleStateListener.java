/*
 * Keeps the controller's settingToggleKey flag in step with an observable button: STATE_ON writes
 * true, any other reported state writes false.
 */
package solvato;

final class SettingToggleStateListener implements ObservableButtonListener {

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    SettingToggleStateListener(AbstractDeckController pfdc) {
        this.deckController = pfdc;
    }

    @Override
    public final void onStateChanged(ObservableButton observableButton, ObservableButtonState buttonState) {
        // Computed from the event's state alone on each notification; the button argument and the
        // old flag value play no part.
        deckController.setFlag(deckController.settingToggleKey, buttonState.equals(ObservableButtonState.STATE_ON));

    }
    /*
     *---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

}
