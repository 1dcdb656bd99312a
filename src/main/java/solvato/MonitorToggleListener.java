package solvato;

/**
 * Passes the on/off state of the observed button to the controller's
 * masterGain option.
 *
 */
final class MonitorToggleListener implements ObservableButtonListener {

    private AbstractDeckController owner;

    MonitorToggleListener(AbstractDeckController owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(ObservableButton source, ObservableButtonState state) {
        // Any state other than STATE_ON, not only an explicit off state, sets masterGain to false.
        owner.setOption(owner.masterGain, state.equals(ObservableButtonState.STATE_ON));
    }
}
