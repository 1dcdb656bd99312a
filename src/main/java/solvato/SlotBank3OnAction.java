/*
 * Runs the on action for one of slots 3, 7, 11 or 15, chosen by the bank deck n has selected in
 * the owner's selectorValues. The action is fetched from ActionRegistry3 and run with a null
 * event. The controller binds this handler to slot 7 on, so on bank 0 that button fires slot 3.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SlotBank3OnAction extends AbstractMidiReceiver
{
    private MidiSamplePlayerController owner;
    
    SlotBank3OnAction(final MidiSamplePlayerController owner) {
        this.owner = owner;
    }
    
    @Override
    public final void perform(final MidiStroke midiStroke, final int n) {
        Action action;
        // Slot = 3 + 4 × bank, so bank 1 gives slot 7. Any other bank value falls back to slot 3;
        // a deck with no entry unboxes null and throws.
        switch (this.owner.selectorValues.get(n)) {
            case 0: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT3_ON.id);
                break;
            }
            case 1: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT7_ON.id);
                break;
            }
            case 2: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT11_ON.id);
                break;
            }
            case 3: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT15_ON.id);
                break;
            }
            default: {
                action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT3_ON.id);
                break;
            }
        }
        action.actionPerformed(null);
    }
}
