/*
 * Fires the action registered for sample player slot 8 off on each stroke, without reading its
 * data.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SamplePlayerSlot8OffSecondaryAction extends MidiStrokeAction {
    private final HerculesDeckController owner;

    @Override
    public final void perform(final MidiStroke stroke, final int data2) {
        final Action action = ActionRegistry.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT8_OFF.id);
        // Runs on the calling thread with a null event.
        action.actionPerformed(null);
    }

    SamplePlayerSlot8OffSecondaryAction(final HerculesDeckController owner0) {
        this.owner = owner0;
    }
}
