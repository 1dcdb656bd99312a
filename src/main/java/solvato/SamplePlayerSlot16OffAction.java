/*
 * Pad sixteen on release: zero-based index 15, the last pad, with MOUSE_RELEASED passed up.
 */
package solvato;

import java.awt.event.MouseEvent;

// 16-th slot of sampler widget. OFF event.
final class SamplePlayerSlot16OffAction extends SamplerSlotMouseAction
{
   SamplePlayerSlot16OffAction(ActionRegistry owner, String text,  SkinnedButton2 [] controls)
   {
      super(text, controls, 15, MouseEvent.MOUSE_RELEASED);
   }
}
