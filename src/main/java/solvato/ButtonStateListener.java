/*
 * Mirrors a sample-player button's state onto its pad: on each change the controller sends a
 * note-on for this slot, with 3 when the state is on and 1 otherwise.
 */
package solvato;

final class ButtonStateListener implements ObservableButtonListener {
   private int slot;
   private SamplePlayerController controller;

   ButtonStateListener(SamplePlayerController controller, int slot) {
      this.controller = controller;
      this.slot = slot;
   }

   @Override
   public final void onStateChanged(ObservableButton button, ObservableButtonState state) {
      this.controller.sendNoteOn(this.slot, 0, state.equals(ObservableButtonState.STATE_ON) ? 3 : 1);
   }
}
