/*
 * Runs the off action for one of slots 1, 5, 9 or 13, chosen by the bank that deck n has selected
 * in the owner's selectorValues. The action is fetched from ActionRegistry3 and run with a null
 * event. The controller binds this handler to slot 5 off.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SlotBank1OffAction extends AbstractMidiReceiver
{
    private MidiSamplePlayerController owner;
    
    SlotBank1OffAction(final MidiSamplePlayerController owner) {
        this.owner = owner;
    }
    
    @Override
    public final void perform(final MidiStroke midiStroke, final int n) {
        Action action;
        // Slot = 1 + 4 × bank, so bank 2 gives slot 9. A bank outside 0-3 falls back to slot 1; a
        // deck with no entry unboxes null and throws.
        switch (this.owner.selectorValues.get(n)) {
            case 0: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT1_OFF.id);
                break;
            }
            case 1: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT5_OFF.id);
                break;
            }
            case 2: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT9_OFF.id);
                break;
            }
            case 3: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT13_OFF.id);
                break;
            }
            default: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT1_OFF.id);
                break;
            }
        }
        action.actionPerformed(null);
    }
}
