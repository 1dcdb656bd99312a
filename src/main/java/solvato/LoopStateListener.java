/*
 * Lights the fxUpStroke knob LED when the observed button enters STATE_ON. Any other state darkens
 * it, including the blinking state.
 */
package solvato;

final class LoopStateListener implements ObservableButtonListener {
  private MidiDeckController controller;

  LoopStateListener(final MidiDeckController midiDeckController) {
    this.controller = midiDeckController;
  }

  public final void onStateChanged(final ObservableButton observableButton,
      final ObservableButtonState observableButtonState) {
    this.controller.setKnobLed(this.controller.fxUpStroke,
        observableButtonState.equals(ObservableButtonState.STATE_ON));
  }
}
