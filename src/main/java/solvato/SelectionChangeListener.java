/*
 * On any change event, copies whether the owner's selectionButton is selected onto selectionLed,
 * so the LED follows the button whatever changed it.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SelectionChangeListener implements ChangeListener
{
   private ConsoleMidiController owner;
   SelectionChangeListener(ConsoleMidiController x)
   {
      owner=x;
   }
   public final void stateChanged(ChangeEvent e)
   {
      owner.setLedState(owner.selectionLed, owner.selectionButton.isSelected());
   }
}
