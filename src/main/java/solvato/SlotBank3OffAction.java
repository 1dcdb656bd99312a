/*
 * Runs the off action for one of slots 3, 7, 11 or 15, chosen by deck n's selected bank in the
 * owner's selectorValues. The action is looked up in ActionRegistry3 and invoked with a null
 * event. The controller binds this handler to slot 3 off, so on bank 1 that button releases slot
 * 7.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SlotBank3OffAction extends AbstractMidiReceiver
{
    private MidiSamplePlayerController owner;
    
    SlotBank3OffAction(final MidiSamplePlayerController owner) {
        this.owner = owner;
    }
    
    @Override
    public final void perform(final MidiStroke midiStroke, final int n) {
        Action action;
        // Slot = 3 + 4 × bank, so bank 2 gives slot 11. Other bank values fall back to slot 3; a
        // deck with no entry unboxes null and throws.
        switch (this.owner.selectorValues.get(n)) {
            case 0: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT3_OFF.id);
                break;
            }
            case 1: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT7_OFF.id);
                break;
            }
            case 2: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT11_OFF.id);
                break;
            }
            case 3: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT15_OFF.id);
                break;
            }
            default: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT3_OFF.id);
                break;
            }
        }
        action.actionPerformed(null);
    }
}
