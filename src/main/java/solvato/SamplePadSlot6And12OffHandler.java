package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

/**
 * Slot-off handler for trigger pads. When the function state of the channel is
 * set, switches off sample player slot 6 (channel 1) or slot 12 (other channel);
 * otherwise releases sample pad 2 if the last press is more than 500 ms ago.
 */
final class SamplePadSlot6And12OffHandler extends MidiStrokeAction {
    /** The owning controller. */
    private HerculesMidiController owner;

    SamplePadSlot6And12OffHandler(HerculesMidiController controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke vs, int vi) {
        // With the function state set, only the slot is switched off. The early return skips the
        // pad release.
        if (owner.functionStates.get(vi) == true) {
            Action va;
            if (vi == 1) {
                va = ActionRegistry3.getInstance().getActionMap()
                        .get(ActionId.ACTION_SAMPLEPLAYER_SLOT6_OFF.code);
                va.actionPerformed(null);
            } else {
                va = ActionRegistry3.getInstance().getActionMap()
                        .get(ActionId.ACTION_SAMPLEPLAYER_SLOT12_OFF.code);
                va.actionPerformed(null);
            }
            return;
        }

        // The release runs only when more than 500 ms have passed since the last stored press.
        // With a press at 1000 ms, an off stroke at 1400 ms is ignored and one at 1600 ms releases
        // pad 2.
        if (System.currentTimeMillis() - owner.lastEventTime > 500) {
            HerculesMidiController.handleSamplePadRelease(owner, vi, 2);
        }
    }
}
