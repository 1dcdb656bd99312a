/*
 * Runs the off action for one of slots 4, 8, 12 or 16, picked by deck n's selected bank from the
 * owner's selectorValues. The action is looked up in ActionRegistry3 and invoked with a null
 * event. The controller binds this handler to slot 4 off, so bank 3 turns that button into slot
 * 16.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SlotBank4OffAction extends AbstractMidiReceiver
{
    private MidiSamplePlayerController owner;
    
    SlotBank4OffAction(final MidiSamplePlayerController owner) {
        this.owner = owner;
    }
    
    @Override
    public final void perform(final MidiStroke midiStroke, final int n) {
        Action action;
        // Slot = 4 + 4 × bank, so bank 2 gives slot 12. Banks outside 0-3 fall back to slot 4; a
        // missing deck entry unboxes null and throws.
        switch (this.owner.selectorValues.get(n)) {
            case 0: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT4_OFF.id);
                break;
            }
            case 1: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT8_OFF.id);
                break;
            }
            case 2: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT12_OFF.id);
                break;
            }
            case 3: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT16_OFF.id);
                break;
            }
            default: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT4_OFF.id);
                break;
            }
        }
        action.actionPerformed(null);
    }
}
