/*
 * Every stroke triggers the action registered under the slot 7 off id, independent of the stroke's
 * values.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SamplePlayerSlot7OffPrimaryAction extends MidiStrokeAction {
    private final HerculesConsoleBindings2 owner;

    @Override
    public final void perform(final MidiStroke stroke, final int data2) {
        final Action action = ActionRegistry.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT7_OFF.id);
        // A null event is passed, so the action gets no source or command.
        action.actionPerformed(null);
    }

    SamplePlayerSlot7OffPrimaryAction(final HerculesConsoleBindings2 owner0) {
        this.owner = owner0;
    }
}
