package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

/**
 * Slot-on handler for trigger pads. When the function state of the channel is
 * set, switches on sample player slot 5 (channel 1) or slot 11 (other channel);
 * otherwise starts a press on sample pad 1.
 */
final class SamplePadSlot5And11OnHandler extends MidiStrokeAction {
    /** The owning controller. */
    private HerculesMidiController owner;

    SamplePadSlot5And11OnHandler(HerculesMidiController controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke vs, int vi) {
        // With the function state set, the stroke switches slot 5 or 11 and returns early, so no
        // press time is stored and pad 1 is not pressed.
        if (owner.functionStates.get(vi) == true) {
            Action va;
            if (vi == 1) {
                va = ActionRegistry3.getInstance().getActionMap()
                        .get(ActionId.ACTION_SAMPLEPLAYER_SLOT5_ON.code);
                va.actionPerformed(null);
            } else {
                va = ActionRegistry3.getInstance().getActionMap()
                        .get(ActionId.ACTION_SAMPLEPLAYER_SLOT11_ON.code);
                va.actionPerformed(null);
            }
            return;
        }

        // The press time is stored before the press is handled. The matching off handler releases
        // pad 1 only when more than 500 ms have passed since this time.
        owner.lastEventTime = System.currentTimeMillis();
        HerculesMidiController.handleSamplePadPress(owner, vi, 1);
    }
}
