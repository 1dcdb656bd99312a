/*
 * Pad fourteen on press: zero-based index 13 with MOUSE_PRESSED; everything else belongs to the
 * superclass.
 */
package solvato;

import java.awt.event.MouseEvent;

// 14-th slot of sampler widget. ON event.
final class SamplePlayerSlot14OnAction extends SamplerSlotMouseAction
{
   SamplePlayerSlot14OnAction(ActionRegistry owner, String text,  SkinnedButton2 [] controls)
   {
      super(text, controls, 13, MouseEvent.MOUSE_PRESSED);
   }
}
