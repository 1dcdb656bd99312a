package solvato;

/**
 * Passes the on/off state of the observed button to the controller's
 * masterEqFaders option.
 *
 */
final class LoopToggleListener implements ObservableButtonListener {

    private AbstractDeckController owner;

    LoopToggleListener(AbstractDeckController owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(ObservableButton source, ObservableButtonState state) {
        // Any state other than STATE_ON, not only an explicit off state, sets masterEqFaders to
        // false.
        owner.setOption(owner.masterEqFaders, state.equals(ObservableButtonState.STATE_ON));
    }
}
