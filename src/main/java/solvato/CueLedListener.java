/*
 * Forwards a button's state to the output binder as OUT_SP_CUE_ON or _OFF, tagged with the
 * binder's player index.
 */
package solvato;

final class CueLedListener implements ButtonStateListener2 {
    private OutputButtonBinder ledOutput;

    CueLedListener(OutputButtonBinder ledOutput) {
        this.ledOutput = ledOutput;
    }

    @Override
    public final void onStateChanged(ObservableButton2 source, ButtonState buttonState) {
        if (buttonState.equals(ButtonState.STATE_ON)) {
            ledOutput.dispatchMessage(ControlOutput.OUT_SP_CUE_ON.oscName, ledOutput.playerIndex);
        } else {
            // Every state other than STATE_ON, a blinking one included, sends the OFF message.
            ledOutput.dispatchMessage(ControlOutput.OUT_SP_CUE_OFF.oscName, ledOutput.playerIndex);
        }
    }
}
