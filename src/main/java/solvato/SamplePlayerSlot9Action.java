package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import java.awt.event.MouseEvent;

// 9-th slot of sampler widget. HIT event.
final class SamplePlayerSlot9Action extends SimpleAction
{
   private SkinnedButton2[] controls;
   private ActionRegistry owner;
   
   SamplePlayerSlot9Action(ActionRegistry owner, String text,  SkinnedButton2 [] controls)
   {      
      super(text);
      this.controls = controls;   
   }
      
   @Override
   public final void actionPerformed(int deckID)
   {        
      // Index 8 is slot nine, so controls must hold at least nine buttons.
      SkinnedButton2 button = controls[8];
      // Sends a left-button press and release at (1,1) with no modifiers; deckID is not used.
      button.processMouseEvent( new MouseEvent(button, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,1, 1,1, false,1) );
      button.processMouseEvent( new MouseEvent(button, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0,1, 1,1, false,1) );
   }
}
