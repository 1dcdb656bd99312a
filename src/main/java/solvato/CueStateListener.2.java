package solvato;

final class CueStateListener
   implements ObservableButtonListener
{
   private ConsoleMidiController owner;
   CueStateListener(ConsoleMidiController x)
   {
      owner=x;
   } 
   public final void onStateChanged(ObservableButton button, ObservableButtonState state)
   {
      // The cue LED is lit only while the state equals STATE_ON. Any other state clears it.
      owner.setLedState(ConsoleMidiController.LED_CUE,(state.equals(ObservableButtonState.STATE_ON)));
   }
}
