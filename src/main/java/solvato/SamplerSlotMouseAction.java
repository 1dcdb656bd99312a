/*
 * Drives a sampler slot's skinned button with synthetic mouse events, so a MIDI-learn action works
 * as though the pad had been used with the mouse. The constructor fixes the button array, the
 * index and the event kind; each actionPerformed builds new events stamped with the current time.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import java.awt.event.MouseEvent;

/**
 * Registry action of one sampler slot: sends a left-button mouse event at (1,1) with no
 * modifiers to the slot's button (a press and its release for the HIT event, a press for the ON
 * event, a release for the OFF event, which ends a press sent by the matching ON action). The deck
 * id is not used.
 */
abstract class SamplerSlotMouseAction extends SimpleAction
{
   /**
    * The array is stored without a copy and indexed on every call, so if an element of it is later
    * replaced, the new button is the one driven.
    */
   private final SkinnedButton2[] controls;
   private final int index;
   private final int mouseEventId;

   /**
    * @param index the slot's button in controls (0 for slot one), so controls must hold at least
    *            index + 1 buttons
    * @param mouseEventId MouseEvent.MOUSE_PRESSED or MouseEvent.MOUSE_RELEASED, or
    *            MouseEvent.MOUSE_CLICKED for a press followed by its release
    */
   SamplerSlotMouseAction(String text, SkinnedButton2[] controls, int index, int mouseEventId)
   {
      super(text);
      this.controls = controls;
      this.index = index;
      this.mouseEventId = mouseEventId;
   }

   @Override
   public final void actionPerformed(int deckID)
   {
      SkinnedButton2 button = controls[index];
      // MOUSE_CLICKED is never sent itself but split into a press followed by a release, so the
      // button sees a whole click. The return keeps the single-event path below from also running.
      if (mouseEventId == MouseEvent.MOUSE_CLICKED) {
         button.processMouseEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,1, 1,1, false,1) );
         button.processMouseEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0,1, 1,1, false,1) );
         return;
      }
      button.processMouseEvent(new MouseEvent(button, mouseEventId, System.currentTimeMillis(), 0,1, 1,1, false,1) );
   }
}
