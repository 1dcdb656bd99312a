/*
 * Forwards a button's state to the output binder as OUT_MIXER_MUTEBUTTON_PLAYER_ON or _OFF for the
 * binder's player index.
 */
package solvato;

final class MuteButtonLedListener implements ButtonStateListener2 {
    private OutputButtonBinder ledOutput;

    MuteButtonLedListener(OutputButtonBinder ledBinder) {
        this.ledOutput = ledBinder;
    }

    @Override
    public final void onStateChanged(ObservableButton2 source, ButtonState state) {
        if (state.equals(ButtonState.STATE_ON)) {
            ledOutput.dispatchMessage(ControlOutput.OUT_MIXER_MUTEBUTTON_PLAYER_ON.oscName, ledOutput.playerIndex);
        } else {
            // Every state other than STATE_ON, a blinking one included, sends the OFF message.
            ledOutput.dispatchMessage(ControlOutput.OUT_MIXER_MUTEBUTTON_PLAYER_OFF.oscName, ledOutput.playerIndex);
        }
    }
}
