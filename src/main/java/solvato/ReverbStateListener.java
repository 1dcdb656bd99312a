package solvato;

/**
 * Shows the reverb button's state on the reverb LED, which is lit for STATE_ON and off for
 * anything else.
 */
final class ReverbStateListener
   implements ObservableButtonListener
{
   private ConsoleMidiController owner;
   ReverbStateListener(ConsoleMidiController x)
   {
      owner=x;
   } 
   public final void onStateChanged(ObservableButton button, ObservableButtonState state)
   {
      owner.setLedState(ConsoleMidiController.LED_REVERB,(state.equals(ObservableButtonState.STATE_ON)));
   }
}
