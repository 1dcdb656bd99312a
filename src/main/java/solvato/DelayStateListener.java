/*
 * Mirrors the delay button's state on the controller's delay LED, which is lit only for STATE_ON
 * and switched off for any other state.
 */
package solvato;

final class DelayStateListener
   implements ObservableButtonListener
{
   private ConsoleMidiController owner;
   DelayStateListener(ConsoleMidiController x)
   {
      owner=x;
   } 
   public final void onStateChanged(ObservableButton button, ObservableButtonState state)
   {
      owner.setLedState(ConsoleMidiController.LED_DELAY,(state.equals(ObservableButtonState.STATE_ON)));
   }
}
