package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

/**
 * Slot-on handler for trigger pads. When the function state of the channel is
 * set, switches on sample player slot 6 (channel 1) or slot 12 (other channel);
 * otherwise starts a press on sample pad 2.
 */
final class SamplePadSlot6And12OnHandler extends MidiStrokeAction {
    /** The owning controller. */
    private HerculesMidiController owner;

    SamplePadSlot6And12OnHandler(HerculesMidiController controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke vs, int vi) {
        // With the function state set, the stroke switches slot 6 or 12 and returns early, so no
        // press time is stored and pad 2 is not pressed.
        if (owner.functionStates.get(vi) == true) {
            Action va;
            if (vi == 1) {
                va = ActionRegistry3.getInstance().getActionMap()
                        .get(ActionId.ACTION_SAMPLEPLAYER_SLOT6_ON.code);
                va.actionPerformed(null);
            } else {
                va = ActionRegistry3.getInstance().getActionMap()
                        .get(ActionId.ACTION_SAMPLEPLAYER_SLOT12_ON.code);
                va.actionPerformed(null);
            }
            return;
        }

        // The press time is stored before the press is handled. The matching off handler releases
        // pad 2 only when more than 500 ms have passed since this time.
        owner.lastEventTime = System.currentTimeMillis();
        HerculesMidiController.handleSamplePadPress(owner, vi, 2);
    }
}
