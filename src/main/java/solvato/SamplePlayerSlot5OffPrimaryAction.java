/*
 * Fires the action registered for sample player slot 5 off on each stroke, whatever its data.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SamplePlayerSlot5OffPrimaryAction extends MidiStrokeAction {
    private final HerculesConsoleBindings2 owner;

    @Override
    public final void perform(final MidiStroke stroke, final int data2) {
        final Action action = ActionRegistry.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT5_OFF.id);
        // Runs on the calling thread with a null event.
        action.actionPerformed(null);
    }

    SamplePlayerSlot5OffPrimaryAction(final HerculesConsoleBindings2 owner0) {
        this.owner = owner0;
    }
}
