package solvato;

final class ReplayGainRefVolumeStateListener implements ObservableButtonListener {

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    ReplayGainRefVolumeStateListener(AbstractDeckController pfdc) {
        this.deckController = pfdc;
    }

    @Override
    public final void onStateChanged(ObservableButton observableButton, ObservableButtonState buttonState) {
        // Unlike the other listeners, the flag comes from replayGainButton.isSelected(). It
        // ignores which button fired and the state the event reports.
        deckController.setFlag(deckController.replayGainRefVolumeKey, deckController.replayGainButton.isSelected());

    }
    /*
     *---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private AbstractDeckController deckController;

}
