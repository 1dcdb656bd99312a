/*
 * Handles a MIDI stroke by turning on one sample player slot from the set 1, 5, 9, 13, chosen by
 * the controller's selector value for the command as slot 1 + 4 × selector.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SampleSlotOnBank1 extends MidiStrokeAction {
    private MidiSamplePlayerController controller;
    
    SampleSlotOnBank1(MidiSamplePlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int command) {
        Action action;
        
        // Example: selector 1 gives slot 5; values outside 0 to 3 fall back to slot 1, as for
        // selector 0.
        switch (controller.selectorValues.get(command).intValue()) {
        case 0:
            action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT1_ON.id);
            break;
        case 1:
            action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT5_ON.id);
            break;
        case 2:
            action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT9_ON.id);
            break;
        case 3:
            action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT13_ON.id);
            break;
        default:
            action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT1_ON.id);
        }
        // The registry is queried on every stroke and the action is called with a null event, so
        // it must not depend on one.
        action.actionPerformed(null);
    }
    
}
