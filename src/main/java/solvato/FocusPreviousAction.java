/*
 * Moves keyboard focus backward from the component the focus policy last recorded, then has the
 * registry refresh its focus owner for this owner.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import java.awt.Component;

/**
 * This class represents the previous focus action.
 *
 */
final class FocusPreviousAction extends SimpleAction
{

	private ActionRegistry owner;

    FocusPreviousAction(ActionRegistry owner, String name)
    {
        super(name);

        this.owner = owner;
    }

    @Override
    public final void actionPerformed(int value)
    {
        Component currentComponent = FocusCyclePolicy.getInstance().getLastFocused();
        // When nothing has been recorded yet, focus stays where it is, but the refresh below still
        // runs.
        if (currentComponent != null)
        {
            currentComponent.transferFocusBackward();
        }
        ActionRegistry.refreshFocusOwner(this.owner);
    }
}
