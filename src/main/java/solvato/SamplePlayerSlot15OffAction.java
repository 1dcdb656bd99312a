/*
 * Pad fifteen on release: zero-based index 14 with MOUSE_RELEASED; the superclass does all the
 * work.
 */
package solvato;

import java.awt.event.MouseEvent;

// 15-th slot of sampler widget. OFF event.
final class SamplePlayerSlot15OffAction extends SamplerSlotMouseAction
{
   SamplePlayerSlot15OffAction(ActionRegistry owner, String text,  SkinnedButton2 [] controls)
   {
      super(text, controls, 14, MouseEvent.MOUSE_RELEASED);
   }
}
