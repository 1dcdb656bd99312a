/*
 * Sends a synthetic left-button release, with no press, to one sampler button; the matching On
 * action sends the press. deckID is ignored.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import java.awt.event.MouseEvent;

// 9-th slot of sampler widget. OFF event.
final class SamplePlayerSlot9OffAction extends SimpleAction
{
   private SkinnedButton2[] controls;
   private ActionRegistry owner;
   
   SamplePlayerSlot9OffAction(ActionRegistry owner, String text,  SkinnedButton2 [] controls)
   {      
      super(text);
      this.controls = controls;   
   }
   
   @Override
   public final void actionPerformed(int deckID)
   {        
      // Index 8 picks the ninth button, so the array must hold at least nine. The event is at
      // (1,1) with no modifiers.
      SkinnedButton2 button = controls[8];
      button.processMouseEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0,1, 1,1, false,1) );
   }
}
