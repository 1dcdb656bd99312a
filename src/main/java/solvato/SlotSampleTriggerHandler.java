/*
 * Acts only on strokes whose value reaches the controller's LED-on value, so a button release
 * below that value does nothing. Otherwise it clicks the sampler slot button at the controller's
 * selected index.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/** The sample on/off button: a press plays or stops the sampler slot the select knob chose. */
final class SlotSampleTriggerHandler extends MidiStrokeAction {

    private final MixerControlMapping controller;

    SlotSampleTriggerHandler(final MixerControlMapping controller) {
        this.controller = controller;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int deck) {
        if (stroke.getData2() < controller.ledOnValue) {
            return;
        }
        final SkinnedButton2[] slots = PanelRegistry.getInstance().samplerPanel.getSamplePlayerPanel().getSlotControls();
        // The range check skips the click for a negative index or for one past the current slot
        // count, so a stale index never throws.
        if (controller.selectedSlot >= 0 && controller.selectedSlot < slots.length) {
            slots[controller.selectedSlot].doClick(0);
        }
    }
}
