/*
 * Triggers the registered slot 12 on action for every stroke, without reading the stroke's values.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SamplePlayerSlot12OnSecondaryAction extends MidiStrokeAction {
    private final HerculesDeckController owner;

    @Override
    public final void perform(final MidiStroke stroke, final int data2) {
        final Action action = ActionRegistry.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT12_ON.id);
        // A null event is passed, so the action has no source or command.
        action.actionPerformed(null);
    }

    SamplePlayerSlot12OnSecondaryAction(final HerculesDeckController owner0) {
        this.owner = owner0;
    }
}
