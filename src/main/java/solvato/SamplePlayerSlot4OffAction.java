/*
 * Pad four on release: zero-based index 3 with MOUSE_RELEASED; text and controls go to the
 * superclass.
 */
package solvato;

import java.awt.event.MouseEvent;

// 4-th slot of sampler widget. OFF event.
final class SamplePlayerSlot4OffAction extends SamplerSlotMouseAction
{
   SamplePlayerSlot4OffAction(ActionRegistry owner, String text,  SkinnedButton2 [] controls)
   {
      super(text, controls, 3, MouseEvent.MOUSE_RELEASED);
   }
}
