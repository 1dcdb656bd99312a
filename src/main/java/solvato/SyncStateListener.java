/*
 * Lights the shiftPlayStroke knob LED when the observed button enters STATE_ON. Any other state
 * darkens it.
 */
package solvato;

final class SyncStateListener implements ObservableButtonListener {
  private MidiDeckController controller;

  SyncStateListener(final MidiDeckController midiDeckController) {
    this.controller = midiDeckController;
  }

  public final void onStateChanged(final ObservableButton observableButton,
      final ObservableButtonState observableButtonState) {
    this.controller.setKnobLed(this.controller.shiftPlayStroke,
        observableButtonState.equals(ObservableButtonState.STATE_ON));
  }
}
