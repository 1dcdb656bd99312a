/*
 * Handles a MIDI stroke by turning off one sample player slot from the set 1, 5, 9, 13, picked by
 * the controller's selector value for the command as slot 1 + 4 × selector.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SampleSlotOffBank1 extends MidiStrokeAction {
    private MidiSamplePlayerController controller;
    
    SampleSlotOffBank1(MidiSamplePlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int command) {
        Action action;
        
        // Example: selector 2 gives slot 9; any value outside 0 to 3 falls back to slot 1, the
        // same as selector 0.
        switch (controller.selectorValues.get(command).intValue()) {
        case 0:
            action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT1_OFF.id);
            break;
        case 1:
            action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT5_OFF.id);
            break;
        case 2:
            action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT9_OFF.id);
            break;
        case 3:
            action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT13_OFF.id);
            break;
        default:
            action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT1_OFF.id);
        }
        // The action is looked up in the registry on every stroke and receives a null event, so it
        // must not rely on one.
        action.actionPerformed(null);
    }
    
}
