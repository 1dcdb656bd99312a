/*
 * Binds pad twelve to mouse release; the index is 11 because the superclass counts slots from
 * zero.
 */
package solvato;

import java.awt.event.MouseEvent;

// 12-th slot of sampler widget. OFF event.
final class SamplePlayerSlot12OffAction extends SamplerSlotMouseAction
{
   SamplePlayerSlot12OffAction(ActionRegistry owner, String text,  SkinnedButton2 [] controls)
   {
      super(text, controls, 11, MouseEvent.MOUSE_RELEASED);
   }
}
