/*
 * A SimpleAction that treats its int argument as a player number, looks up that deck through
 * ActionRegistry and turns its cue start button off.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ClearSelectionAction2 extends SimpleAction {

    private ActionRegistry origin;

    ClearSelectionAction2(ActionRegistry origin, String title) {
        super(title);
        this.origin = origin;
    }

    @Override
    public final void actionPerformed(int player) {
        ActionRegistry.getDeck(player).getCueStartButton().setSelected(false);
    }
}
