/*
 * Keeps the filter LED in step with the filter button: lit for STATE_ON, dark for any other state.
 */
package solvato;

final class FilterStateListener
   implements ObservableButtonListener
{
   private ConsoleMidiController owner;
   FilterStateListener(ConsoleMidiController x)
   {
      owner=x;
   } 
   public final void onStateChanged(ObservableButton button, ObservableButtonState state)
   {
      owner.setLedState(ConsoleMidiController.LED_FILTER,(state.equals(ObservableButtonState.STATE_ON)));
   }
}
