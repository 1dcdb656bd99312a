/*
 * Fires the action registered for sample player slot 10 off when a stroke arrives, ignoring the
 * stroke's data.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SamplePlayerSlot10OffSecondaryAction extends MidiStrokeAction {
    private final HerculesDeckController owner;

    @Override
    public final void perform(final MidiStroke stroke, final int data2) {
        final Action action = ActionRegistry.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT10_OFF.id);
        // Called directly with a null event, so the action runs on the calling thread.
        action.actionPerformed(null);
    }

    SamplePlayerSlot10OffSecondaryAction(final HerculesDeckController owner0) {
        this.owner = owner0;
    }
}
