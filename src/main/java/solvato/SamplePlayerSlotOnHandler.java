/*
 * Fires the sample-player slot-on action chosen by the channel's current selector value in the
 * controller: 0 picks SLOT4, 1 SLOT8, 2 SLOT12 and 3 SLOT16, and any other value falls back to
 * SLOT4. The action is looked up in ActionRegistry3 by its key and invoked with a null event.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SamplePlayerSlotOnHandler extends AbstractMidiReceiver {

    private MidiSamplePlayerController owner;

    SamplePlayerSlotOnHandler(MidiSamplePlayerController controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        Action action;
        // SamplePlayerSlotTriggerHandler stores 1 for a channel, which selects the SLOT8 action
        // here.
        switch (this.owner.selectorValues.get(channel)) {
            case 0:
                action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT4_ON.actionKey);
                break;
            case 1:
                action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT8_ON.actionKey);
                break;
            case 2:
                action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT12_ON.actionKey);
                break;
            case 3:
                action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT16_ON.actionKey);
                break;
            default:
                action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT4_ON.actionKey);
        }

        action.actionPerformed(null);
    }
}
