/*
 * Pad sixteen on press: zero-based index 15, the last pad, with MOUSE_PRESSED passed up.
 */
package solvato;

import java.awt.event.MouseEvent;

// 16-th slot of sampler widget. ON event.
final class SamplePlayerSlot16OnAction extends SamplerSlotMouseAction
{
   SamplePlayerSlot16OnAction(ActionRegistry owner, String text,  SkinnedButton2 [] controls)
   {
      super(text, controls, 15, MouseEvent.MOUSE_PRESSED);
   }
}
