/*
 * Maps a button's on, off and blinking states onto two outputs, play and pause, each sent with the
 * binder's player index.
 */
package solvato;

final class PlayPauseLedListener implements ButtonStateListener2 {
    private OutputButtonBinder ledOutput;

    PlayPauseLedListener(OutputButtonBinder ledOutput) {
        this.ledOutput = ledOutput;
    }

   /*
    * (non-Javadoc)
    * @see solvato.ButtonStateListener2#onStateChanged(solvato.ObservableButton2, solvato.ButtonState)
    */
    @Override
    public final void onStateChanged(ObservableButton2 source, ButtonState buttonState) {
        if (buttonState.equals(ButtonState.STATE_ON)) {
            // Pause goes off first, then play goes on, so switching from blinking to on clears the
            // pause output as well.
            ledOutput.dispatchMessage(ControlOutput.OUT_SP_PAUSE_OFF.oscName, ledOutput.playerIndex);
            ledOutput.dispatchMessage(ControlOutput.OUT_SP_PLAY_ON.oscName, ledOutput.playerIndex);
        } else if (buttonState.equals(ButtonState.STATE_OFF)) {
            ledOutput.dispatchMessage(ControlOutput.OUT_SP_PAUSE_OFF.oscName, ledOutput.playerIndex);
            ledOutput.dispatchMessage(ControlOutput.OUT_SP_PLAY_OFF.oscName, ledOutput.playerIndex);
        } else if (buttonState.equals(ButtonState.STATE_BLINKING)) {
            // Blinking only turns pause on and leaves play as an earlier branch set it; a state
            // matching none of the three sends nothing.
            ledOutput.dispatchMessage(ControlOutput.OUT_SP_PAUSE_ON.oscName, ledOutput.playerIndex);
        }
    }
}
