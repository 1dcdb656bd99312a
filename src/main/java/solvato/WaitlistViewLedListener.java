/*
 * Forwards a selectable button's ON or OFF state as OUT_GENERAL_VIEW_WAITLIST_ON or _OFF with the
 * binder's player index.
 */
package solvato;

public class WaitlistViewLedListener implements SelectableButtonListener {
    private OutputButtonBinder ledOutput;

    WaitlistViewLedListener(OutputButtonBinder ledOutput) {
        this.ledOutput = ledOutput;
    }

    @Override
    public final void onStateChanged(SelectableButtonState newState) {
        if (newState.equals(SelectableButtonState.STATE_ON)) {
            ledOutput.dispatchMessage(ControlOutput.OUT_GENERAL_VIEW_WAITLIST_ON.oscName, ledOutput.playerIndex);
        } else if (newState.equals(SelectableButtonState.STATE_OFF)) {
            // States other than STATE_ON and STATE_OFF fall through and send nothing.
            ledOutput.dispatchMessage(ControlOutput.OUT_GENERAL_VIEW_WAITLIST_OFF.oscName, ledOutput.playerIndex);
        }
    }

    /**
     * Leaves ledOutput null; only the other constructor supplies a binder.
     */
    public WaitlistViewLedListener() {}
}
