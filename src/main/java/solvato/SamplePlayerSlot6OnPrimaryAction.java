/*
 * Each incoming stroke triggers the registered slot 6 on action, whatever values it carries.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SamplePlayerSlot6OnPrimaryAction extends MidiStrokeAction {
    private final HerculesConsoleBindings2 owner;

    @Override
    public final void perform(final MidiStroke stroke, final int data2) {
        final Action action = ActionRegistry.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT6_ON.id);
        // The event is null, so the action has no source or command.
        action.actionPerformed(null);
    }

    SamplePlayerSlot6OnPrimaryAction(final HerculesConsoleBindings2 owner0) {
        this.owner = owner0;
    }
}
