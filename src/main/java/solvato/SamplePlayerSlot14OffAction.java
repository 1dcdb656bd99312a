/*
 * Pad fourteen on release: zero-based index 13 with MOUSE_RELEASED; text and controls pass through
 * unchanged.
 */
package solvato;

import java.awt.event.MouseEvent;

// 14-th slot of sampler widget. OFF event.
final class SamplePlayerSlot14OffAction extends SamplerSlotMouseAction
{
   SamplePlayerSlot14OffAction(ActionRegistry owner, String text,  SkinnedButton2 [] controls)
   {
      super(text, controls, 13, MouseEvent.MOUSE_RELEASED);
   }
}
