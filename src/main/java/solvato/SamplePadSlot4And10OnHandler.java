package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

/**
 * Slot-on handler for trigger pads. When the function state of the channel is
 * set, switches on sample player slot 4 (channel 1) or slot 10 (other channel);
 * otherwise starts a press on sample pad 0.
 */
final class SamplePadSlot4And10OnHandler extends MidiStrokeAction {
    /** The owning controller. */
    private HerculesMidiController owner;

    SamplePadSlot4And10OnHandler(HerculesMidiController controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke vs, int vi) {
        // With the function state set, the stroke switches a sample player slot and returns early,
        // so the press time is not stored and no pad press starts.
        if (owner.functionStates.get(vi) == true) {
            Action va;
            if (vi == 1) {
                va = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT4_ON.code);
                va.actionPerformed(null);
            } else {
                va = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT10_ON.code);
                va.actionPerformed(null);
            }
            return;
        }

        // The press time is stored before the press is handled. The matching off handler releases
        // pad 0 only when more than 500 ms have passed since this time.
        owner.lastEventTime = System.currentTimeMillis();
        HerculesMidiController.handleSamplePadPress(owner, vi, 0);
    }
}
