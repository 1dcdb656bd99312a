package solvato;

/**
 * Passes the on/off state of the observed button to the controller's
 * mixRecordingGain option.
 *
 */
final class KeyLockToggleListener implements ObservableButtonListener {

    private AbstractDeckController owner;

    KeyLockToggleListener(AbstractDeckController owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(ObservableButton source, ObservableButtonState state) {
        // Any state other than STATE_ON, not only an explicit off state, sets mixRecordingGain to
        // false.
        owner.setOption(owner.mixRecordingGain, state.equals(ObservableButtonState.STATE_ON));
    }
}
