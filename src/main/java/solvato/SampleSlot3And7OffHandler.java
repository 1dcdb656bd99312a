/*
 * Fires a sample player action looked up by id in the shared registry's action map: slot 7 off
 * when the editor reports the stroke's index as shifted, and slot 3 off otherwise.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SampleSlot3And7OffHandler extends MidiStrokeAction {
    private MixerDeck editor;

    SampleSlot3And7OffHandler(final MixerDeck editor) {
        super();
        this.editor = editor;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int index) {
        Action action;
        // The stroke's data bytes are not read; only the shift state picks the slot.
        if (this.editor.isShifted(index)) {
            action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT7_OFF.id);
            action.actionPerformed(null);
        }
        else {
            action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT3_OFF.id);
            action.actionPerformed(null);
        }
    }
}
