/*
 * Pad fifteen on click: zero-based index 14 with MOUSE_CLICKED; text and controls go straight to
 * the superclass.
 */
package solvato;

import java.awt.event.MouseEvent;

// 15-th slot of sampler widget. HIT event.
final class SamplePlayerSlot15Action extends SamplerSlotMouseAction
{
   SamplePlayerSlot15Action(ActionRegistry owner, String text,  SkinnedButton2 [] controls)
   {
      super(text, controls, 14, MouseEvent.MOUSE_CLICKED);
   }
}
