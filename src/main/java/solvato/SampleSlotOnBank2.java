/*
 * Handles a MIDI stroke by turning on one sample player slot from the set 2, 6, 10, 14, picked
 * from the controller's selector value for the command as slot 2 + 4 × selector.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SampleSlotOnBank2 extends MidiStrokeAction {
    private MidiSamplePlayerController controller;
    
    SampleSlotOnBank2(MidiSamplePlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int command) {
        Action action;
        
        // Example: selector 2 gives slot 10; values outside 0 to 3 fall back to slot 2, the same
        // as selector 0.
        switch (controller.selectorValues.get(command).intValue()) {
        case 0:
            action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT2_ON.id);
            break;
        case 1:
            action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT6_ON.id);
            break;
        case 2:
            action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT10_ON.id);
            break;
        case 3:
            action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT14_ON.id);
            break;
        default:
            action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT2_ON.id);
        }
        // The action is fetched from the registry on each stroke and invoked with a null event, so
        // it must not read one.
        action.actionPerformed(null);
    }
    
}
