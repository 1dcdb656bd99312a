package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import java.awt.event.MouseEvent;

// 16-th slot of sampler widget. OFF event.
final class SamplePlayerSlot16OffAction extends SimpleAction
{
   private SkinnedButton2[] controls;
   private ActionRegistry owner;
   
   SamplePlayerSlot16OffAction(ActionRegistry owner, String text,  SkinnedButton2 [] controls)
   {      
      super(text);
      this.controls = controls;   
   }
   
   @Override
   public final void actionPerformed(int deckID)
   {        
      // Index 10 is slot eleven, so controls must hold at least eleven buttons.
      SkinnedButton2 button = controls[15];
      // Sends only the release, which ends a press sent by the matching ON action.
      button.processMouseEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0,1, 1,1, false,1) );
   }
}
