package solvato;

/**
 * Reflects the sync button's state on the sync LED: on for STATE_ON, off for every other state.
 */
final class SyncStateListener2
   implements ObservableButtonListener
{
   private ConsoleMidiController owner;
   SyncStateListener2(ConsoleMidiController x)
   {
      this.owner=x;
   } 
   public final void onStateChanged(ObservableButton button, ObservableButtonState state)
   {
      owner.setLedState(ConsoleMidiController.LED_SYNC,(state.equals(ObservableButtonState.STATE_ON)));
   }
}
