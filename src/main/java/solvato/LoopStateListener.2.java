package solvato;

final class LoopStateListener
   implements ObservableButtonListener
{
   private ConsoleMidiController owner;
   LoopStateListener(ConsoleMidiController x)
   {
      owner=x;
   } 
   public final void onStateChanged(ObservableButton button, ObservableButtonState state)
   {
      // The loop LED is lit only while the state equals STATE_ON. Any other state clears it.
      owner.setLedState(ConsoleMidiController.LED_LOOP,(state.equals(ObservableButtonState.STATE_ON)));
   }
}
