/*
 * Pad fifteen on press: zero-based index 14 with MOUSE_PRESSED; the superclass does all the work.
 */
package solvato;

import java.awt.event.MouseEvent;

// 15-th slot of sampler widget. ON event.
final class SamplePlayerSlot15OnAction extends SamplerSlotMouseAction
{
   SamplePlayerSlot15OnAction(ActionRegistry owner, String text,  SkinnedButton2 [] controls)
   {
      super(text, controls, 14, MouseEvent.MOUSE_PRESSED);
   }
}
