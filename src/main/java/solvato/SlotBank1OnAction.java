/*
 * Runs the on action for one of slots 1, 5, 9 or 13, picked by deck n's selected bank from the
 * owner's selectorValues. The registry action is invoked with a null event. The controller binds
 * this handler to slot 5 on, so with bank 0 that button fires slot 1.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SlotBank1OnAction extends AbstractMidiReceiver
{
    private MidiSamplePlayerController owner;
    
    SlotBank1OnAction(final MidiSamplePlayerController owner) {
        this.owner = owner;
    }
    
    @Override
    public final void perform(final MidiStroke midiStroke, final int n) {
        Action action;
        // Slot = 1 + 4 × bank, so bank 3 gives slot 13. Banks outside 0-3 fall back to slot 1; a
        // missing deck entry unboxes null and throws.
        switch (this.owner.selectorValues.get(n)) {
            case 0: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT1_ON.id);
                break;
            }
            case 1: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT5_ON.id);
                break;
            }
            case 2: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT9_ON.id);
                break;
            }
            case 3: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT13_ON.id);
                break;
            }
            default: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT1_ON.id);
                break;
            }
        }
        action.actionPerformed(null);
    }
}
