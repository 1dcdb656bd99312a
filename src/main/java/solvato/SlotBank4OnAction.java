/*
 * Runs the on action for one of slots 4, 8, 12 or 16, chosen by deck n's selected bank in the
 * owner's selectorValues. The registry action is invoked with a null event. The controller binds
 * this handler to slot 4 on, so on bank 1 that button fires slot 8.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SlotBank4OnAction extends AbstractMidiReceiver
{
    private MidiSamplePlayerController owner;
    
    SlotBank4OnAction(final MidiSamplePlayerController owner) {
        this.owner = owner;
    }
    
    @Override
    public final void perform(final MidiStroke midiStroke, final int n) {
        Action action;
        // Slot = 4 + 4 × bank, so bank 3 gives slot 16. Other bank values fall back to slot 4; a
        // deck with no entry unboxes null and throws.
        switch (this.owner.selectorValues.get(n)) {
            case 0: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT4_ON.id);
                break;
            }
            case 1: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT8_ON.id);
                break;
            }
            case 2: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT12_ON.id);
                break;
            }
            case 3: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT16_ON.id);
                break;
            }
            default: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT4_ON.id);
                break;
            }
        }
        action.actionPerformed(null);
    }
}
