/*
 * Pad thirteen on a full click, press and release: zero-based index 12 with MOUSE_CLICKED.
 */
package solvato;

import java.awt.event.MouseEvent;

// 13-th slot of sampler widget. HIT event.
final class SamplePlayerSlot13Action extends SamplerSlotMouseAction
{
   SamplePlayerSlot13Action(ActionRegistry owner, String text,  SkinnedButton2 [] controls)
   {
      super(text, controls, 12, MouseEvent.MOUSE_CLICKED);
   }
}
