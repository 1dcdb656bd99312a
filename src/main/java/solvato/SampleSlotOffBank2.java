/*
 * Handles a MIDI stroke by turning off one sample player slot from the set 2, 6, 10, 14, chosen
 * from the controller's selector value for the command as slot 2 + 4 × selector.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SampleSlotOffBank2 extends MidiStrokeAction {
    private MidiSamplePlayerController controller;
    
    SampleSlotOffBank2(MidiSamplePlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int command) {
        Action action;
        
        // Example: selector 3 gives slot 14; values outside 0 to 3 fall back to slot 2, as for
        // selector 0.
        switch (controller.selectorValues.get(command).intValue()) {
        case 0:
            action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT2_OFF.id);
            break;
        case 1:
            action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT6_OFF.id);
            break;
        case 2:
            action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT10_OFF.id);
            break;
        case 3:
            action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT14_OFF.id);
            break;
        default:
            action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT2_OFF.id);
        }
        // The registry is consulted fresh on each stroke and the action gets a null event, so it
        // must not read one.
        action.actionPerformed(null);
    }
    
}
