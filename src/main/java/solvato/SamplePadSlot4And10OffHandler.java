package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

/**
 * Slot-off handler for trigger pads. When the function state of the channel is
 * set, switches off sample player slot 4 (channel 1) or slot 10 (other channel);
 * releases sample pad 0 if the last press is more than 500 ms ago.
 */
final class SamplePadSlot4And10OffHandler extends MidiStrokeAction {
    /** The owning controller. */
    private HerculesMidiController owner;

    SamplePadSlot4And10OffHandler(HerculesMidiController controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke vs, int vi) {
        // This handler does not return after switching the slot off. The 500 ms release check
        // below therefore runs whether or not the function state is set.
        if (owner.functionStates.get(vi) == true) {
            Action va;
            if (vi == 1) {
                va = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT4_OFF.code);
                va.actionPerformed(null);
            } else {
                va = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT10_OFF.code);
                va.actionPerformed(null);
            }
        }

        // The release runs only when more than 500 ms have passed since the last stored press.
        // With a press at 1000 ms, an off stroke at 1400 ms skips it and one at 1600 ms releases
        // pad 0.
        if (System.currentTimeMillis() - owner.lastEventTime > 500) {
            HerculesMidiController.handleSamplePadRelease(owner, vi, 0);
        }
    }
}
