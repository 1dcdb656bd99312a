/*
 * Moves the controller's selected sampler slot one step per stroke, wrapping at both ends. It only
 * stores the index; SlotSampleTriggerHandler clicks it.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/** The sample select knob: a turn (values below 64 forward, others back) selects the next or previous sampler slot; the selection wraps. */
final class SlotSelectHandler extends MidiStrokeAction {

    private final MixerControlMapping controller;

    SlotSelectHandler(final MixerControlMapping controller) {
        this.controller = controller;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int deck) {
        final SkinnedButton2[] slots = PanelRegistry.getInstance().samplerPanel.getSamplePlayerPanel().getSlotControls();
        if (slots.length == 0) {
            return;
        }
        final int step = (stroke.getData2() < 64) ? 1 : -1;
        // Adding the length before the second modulo keeps the result non-negative. With 4 slots,
        // slot 0 and step -1 give ((-1 % 4) + 4) % 4 = 3, and slot 3 with step 1 gives 0.
        controller.selectedSlot = ((controller.selectedSlot + step) % slots.length + slots.length) % slots.length;
    }
}
