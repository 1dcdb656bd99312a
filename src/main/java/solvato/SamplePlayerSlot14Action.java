/*
 * Pad fourteen on click: zero-based index 13 and MOUSE_CLICKED are passed up with text and
 * controls.
 */
package solvato;

import java.awt.event.MouseEvent;

// 14-th slot of sampler widget. HIT event.
final class SamplePlayerSlot14Action extends SamplerSlotMouseAction
{
   SamplePlayerSlot14Action(ActionRegistry owner, String text,  SkinnedButton2 [] controls)
   {
      super(text, controls, 13, MouseEvent.MOUSE_CLICKED);
   }
}
