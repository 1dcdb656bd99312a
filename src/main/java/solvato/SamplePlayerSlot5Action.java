/*
 * Pad five on click: zero-based index 4 with MOUSE_CLICKED; text and controls go to the
 * superclass.
 */
package solvato;

import java.awt.event.MouseEvent;

// 5-th slot of sampler widget. HIT event.
final class SamplePlayerSlot5Action extends SamplerSlotMouseAction
{
   SamplePlayerSlot5Action(ActionRegistry owner, String text,  SkinnedButton2 [] controls)
   {
      super(text, controls, 4, MouseEvent.MOUSE_CLICKED);
   }
}
