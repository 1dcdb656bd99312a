/*
 * Handles a MIDI stroke by turning on one sample player slot from the set 3, 7, 11, 15, chosen by
 * the controller's selector value for the command as slot 3 + 4 × selector.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SampleSlotOnBank3 extends MidiStrokeAction {
    private MidiSamplePlayerController controller;
    
    SampleSlotOnBank3(MidiSamplePlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int command) {
        Action action;
        
        // Example: selector 3 gives slot 15; values outside 0 to 3 fall back to slot 3, as
        // selector 0 does.
        switch (controller.selectorValues.get(command).intValue()) {
        case 0:
            action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT3_ON.id);
            break;
        case 1:
            action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT7_ON.id);
            break;
        case 2:
            action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT11_ON.id);
            break;
        case 3:
            action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT15_ON.id);
            break;
        default:
            action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT3_ON.id);
        }
        // The lookup runs on each stroke and the action is called with a null event, so it must
        // not depend on one.
        action.actionPerformed(null);
    }
    
}
