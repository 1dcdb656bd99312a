package solvato;

/**
 * Passes the on/off state of the observed button to the controller's
 * masterVolume option.
 *
 */
final class CueToggleListener implements ObservableButtonListener {

    private AbstractDeckController owner;

    CueToggleListener(AbstractDeckController owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(ObservableButton source, ObservableButtonState state) {
        // Any state other than STATE_ON, not only an explicit off state, sets the option to false.
        owner.setOption(owner.masterVolume, state.equals(ObservableButtonState.STATE_ON));
    }
}
