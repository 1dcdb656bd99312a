/*
 * Mirrors a watched button's state on the controller LEDs. STATE_ON lights the fxOffStroke knob
 * LED and STATE_OFF darkens it. STATE_BLINKING instead calls blinkLed on fxRightStroke. Any other
 * state leaves the LEDs unchanged.
 */
package solvato;

final class PlayStateListener implements ObservableButtonListener {
  private MidiDeckController controller;

  PlayStateListener(final MidiDeckController midiDeckController) {
    this.controller = midiDeckController;
  }

  public final void onStateChanged(final ObservableButton observableButton,
      final ObservableButtonState observableButtonState) {
    if (observableButtonState.equals(ObservableButtonState.STATE_ON)) {
      this.controller.setKnobLed(this.controller.fxOffStroke, true);
    } else if (observableButtonState.equals(ObservableButtonState.STATE_OFF)) {
      this.controller.setKnobLed(this.controller.fxOffStroke, false);
    } else if (observableButtonState
        .equals(ObservableButtonState.STATE_BLINKING)) {
      this.controller.blinkLed(this.controller.fxRightStroke);
    }
  }
}
