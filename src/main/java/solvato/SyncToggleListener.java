package solvato;

/**
 * Passes the on/off state of the observed button to the controller's
 * masterEqOnOff option.
 *
 */
final class SyncToggleListener implements ObservableButtonListener {

    private AbstractDeckController owner;

    SyncToggleListener(AbstractDeckController owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(ObservableButton source, ObservableButtonState state) {
        // Any state other than STATE_ON, not only an explicit off state, sets masterEqOnOff to
        // false.
        owner.setOption(owner.masterEqOnOff, state.equals(ObservableButtonState.STATE_ON));
    }
}
