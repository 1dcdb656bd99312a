/*
 * Pad twelve on mouse press: zero-based index 11 with the MOUSE_PRESSED event id.
 */
package solvato;

import java.awt.event.MouseEvent;

// 12-th slot of sampler widget. ON event.
final class SamplePlayerSlot12OnAction extends SamplerSlotMouseAction
{
   SamplePlayerSlot12OnAction(ActionRegistry owner, String text,  SkinnedButton2 [] controls)
   {
      super(text, controls, 11, MouseEvent.MOUSE_PRESSED);
   }
}
