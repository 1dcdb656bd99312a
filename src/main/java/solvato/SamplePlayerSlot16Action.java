/*
 * Pad sixteen, last of the four-by-four grid, on click: zero-based index 15 with MOUSE_CLICKED.
 */
package solvato;

import java.awt.event.MouseEvent;

// 16-th slot of sampler widget. HIT event.
final class SamplePlayerSlot16Action extends SamplerSlotMouseAction
{
   SamplePlayerSlot16Action(ActionRegistry owner, String text,  SkinnedButton2 [] controls)
   {
      super(text, controls, 15, MouseEvent.MOUSE_CLICKED);
   }
}
