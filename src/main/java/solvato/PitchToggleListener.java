package solvato;

/**
 * Passes the on/off state of the observed button to the controller's
 * mixRecordingSystem1 option.
 *
 */
final class PitchToggleListener implements ObservableButtonListener {

    private AbstractDeckController owner;

    PitchToggleListener(AbstractDeckController owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(ObservableButton source, ObservableButtonState state) {
        // Any state other than STATE_ON, not only an explicit off state, sets mixRecordingSystem1
        // to false.
        owner.setOption(owner.mixRecordingSystem1, state.equals(ObservableButtonState.STATE_ON));
    }
}
