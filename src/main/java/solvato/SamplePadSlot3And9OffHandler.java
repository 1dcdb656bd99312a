package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

/**
 * Slot-off handler for trigger pads. When the function state of the channel is
 * set, switches off sample player slot 3 (channel 1) or slot 9 (other channel).
 */
final class SamplePadSlot3And9OffHandler extends MidiStrokeAction {
    /** The owning controller. */
    private HerculesMidiController owner;

    SamplePadSlot3And9OffHandler(HerculesMidiController controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke vs, int vi) {
        // Only a set function state for the channel does anything; otherwise this stroke is
        // ignored. Channel 1 switches off slot 3, and every other channel value switches off slot
        // 9.
        if (owner.functionStates.get(vi) == true) {
            Action va;
            if (vi == 1) {
                va = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT3_OFF.code);
                va.actionPerformed(null);
            } else {
                va = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT9_OFF.code);
                va.actionPerformed(null);
            }
        }
    }
}
