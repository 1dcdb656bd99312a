/*
 * Mirrors a watched button's state on the controller LEDs. STATE_ON lights the fxOnStroke knob LED
 * and STATE_OFF darkens it. STATE_BLINKING instead calls blinkLed on fxLeftStroke. Any other state
 * leaves the LEDs unchanged.
 */
package solvato;

final class CueStateListener implements ObservableButtonListener {
  private MidiDeckController controller;

  CueStateListener(final MidiDeckController midiDeckController) {
    this.controller = midiDeckController;
  }

  public final void onStateChanged(final ObservableButton observableButton,
      final ObservableButtonState observableButtonState) {
    if (observableButtonState.equals(ObservableButtonState.STATE_ON)) {
      this.controller.setKnobLed(this.controller.fxOnStroke, true);
    } else if (observableButtonState.equals(ObservableButtonState.STATE_OFF)) {
      this.controller.setKnobLed(this.controller.fxOnStroke, false);
    } else if (observableButtonState
        .equals(ObservableButtonState.STATE_BLINKING)) {
      this.controller.blinkLed(this.controller.fxLeftStroke);
    }
  }
}
