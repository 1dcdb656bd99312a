/*
 * Pad thirteen on release: zero-based index 12 with the MOUSE_RELEASED event id.
 */
package solvato;

import java.awt.event.MouseEvent;

// 13-th slot of sampler widget. OFF event.
final class SamplePlayerSlot13OffAction extends SamplerSlotMouseAction
{
   SamplePlayerSlot13OffAction(ActionRegistry owner, String text,  SkinnedButton2 [] controls)
   {
      super(text, controls, 12, MouseEvent.MOUSE_RELEASED);
   }
}
