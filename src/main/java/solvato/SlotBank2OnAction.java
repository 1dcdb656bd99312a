/*
 * Runs the on action for one of slots 2, 6, 10 or 14, picked by deck n's selected bank from the
 * owner's selectorValues. The registry action gets a null event. The controller binds this handler
 * to slot 6 on, so on bank 2 that button fires slot 10.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SlotBank2OnAction extends AbstractMidiReceiver
{
    private MidiSamplePlayerController owner;
    
    SlotBank2OnAction(final MidiSamplePlayerController owner) {
        this.owner = owner;
    }
    
    @Override
    public final void perform(final MidiStroke midiStroke, final int n) {
        Action action;
        // Slot = 2 + 4 × bank, so bank 3 gives slot 14. Banks outside 0-3 fall back to slot 2; a
        // missing deck entry unboxes null and throws.
        switch (this.owner.selectorValues.get(n)) {
            case 0: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT2_ON.id);
                break;
            }
            case 1: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT6_ON.id);
                break;
            }
            case 2: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT10_ON.id);
                break;
            }
            case 3: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT14_ON.id);
                break;
            }
            default: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT2_ON.id);
                break;
            }
        }
        action.actionPerformed(null);
    }
}
