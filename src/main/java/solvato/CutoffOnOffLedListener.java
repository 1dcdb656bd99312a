/*
 * Forwards a button's state to the output binder as OUT_MIXER_FX_CUTOFF_PLAYER_ONOFF_ON or _OFF
 * for the binder's player index.
 */
package solvato;

final class CutoffOnOffLedListener implements ButtonStateListener2 {
    private OutputButtonBinder ledOutput;

    CutoffOnOffLedListener(OutputButtonBinder ledOutput) {
        this.ledOutput = ledOutput;
    }

    @Override
    public final void onStateChanged(ObservableButton2 source, ButtonState buttonState) {
        if (buttonState.equals(ButtonState.STATE_ON)) {
            ledOutput.dispatchMessage(ControlOutput.OUT_MIXER_FX_CUTOFF_PLAYER_ONOFF_ON.oscName, ledOutput.playerIndex);
        } else {
            // Every state other than STATE_ON, a blinking one included, sends the OFF message.
            ledOutput.dispatchMessage(ControlOutput.OUT_MIXER_FX_CUTOFF_PLAYER_ONOFF_OFF.oscName, ledOutput.playerIndex);
        }
    }
}
