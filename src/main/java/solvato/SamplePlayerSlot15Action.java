package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import java.awt.event.MouseEvent;

// 15-th slot of sampler widget. HIT event.
final class SamplePlayerSlot15Action extends SimpleAction
{
   private SkinnedButton2[] controls;
   private ActionRegistry owner;
   
   SamplePlayerSlot15Action(ActionRegistry owner, String text,  SkinnedButton2 [] controls)
   {      
      super(text);
      this.controls = controls;   
   }
   
   @Override
   public final void actionPerformed(int deckID)
   {        
      // Index 10 is slot eleven, so controls must hold at least eleven buttons.
      SkinnedButton2 button = controls[14];
      // Sends a left-button press at (1,1) with no modifiers; deckID is not used.
      button.processMouseEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,1, 1,1, false,1) );
   }
}
