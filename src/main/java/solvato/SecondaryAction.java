/*
 * A SimpleAction that hands its int argument, together with its registry, to
 * ActionRegistry.runSecondary.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class SecondaryAction extends SimpleAction {

    private ActionRegistry origin;

    SecondaryAction(ActionRegistry origin, String title) {
        super(title);
        this.origin = origin;
    }

    @Override
    public final void actionPerformed(int jobID) {
        ActionRegistry.runSecondary(origin, jobID);
    }
}
