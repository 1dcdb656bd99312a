/*
 * Copies the echo button's state to the echo LED: on only for STATE_ON, off for every other state.
 */
package solvato;

final class EchoStateListener
   implements ObservableButtonListener
{
   private ConsoleMidiController owner;
   EchoStateListener(ConsoleMidiController x)
   {
      owner=x;
   } 
   public final void onStateChanged(ObservableButton button, ObservableButtonState state)
   {
      owner.setLedState(ConsoleMidiController.LED_ECHO,(state.equals(ObservableButtonState.STATE_ON)));
   }
}
