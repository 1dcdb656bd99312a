/*
 * Forwards a button's state to the output binder as OUT_MIXER_TALK_OVER_ON or _OFF, tagged with
 * the binder's player index.
 */
package solvato;

final class TalkOverLedListener implements ButtonStateListener2 {
    private OutputButtonBinder ledOutput;

    TalkOverLedListener(OutputButtonBinder ledOutput) {
        this.ledOutput = ledOutput;
    }

    @Override
    public final void onStateChanged(ObservableButton2 source, ButtonState buttonState) {
        if (buttonState.equals(ButtonState.STATE_ON)) {
            ledOutput.dispatchMessage(ControlOutput.OUT_MIXER_TALK_OVER_ON.oscName, ledOutput.playerIndex);
        } else if (buttonState.equals(ButtonState.STATE_OFF)) {
            // Only STATE_ON and STATE_OFF dispatch; a blinking or other state sends nothing.
            ledOutput.dispatchMessage(ControlOutput.OUT_MIXER_TALK_OVER_OFF.oscName, ledOutput.playerIndex);
        }
    }
}
