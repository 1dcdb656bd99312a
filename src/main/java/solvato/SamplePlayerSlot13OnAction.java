/*
 * Pad thirteen on press: zero-based index 12 and MOUSE_PRESSED are all this class adds.
 */
package solvato;

import java.awt.event.MouseEvent;

// 13-th slot of sampler widget. ON event.
final class SamplePlayerSlot13OnAction extends SamplerSlotMouseAction
{
   SamplePlayerSlot13OnAction(ActionRegistry owner, String text,  SkinnedButton2 [] controls)
   {
      super(text, controls, 12, MouseEvent.MOUSE_PRESSED);
   }
}
