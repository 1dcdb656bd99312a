/*
 * Stops the poll timer stored under the argument's key in the registry's fx bindings if it is
 * running. When no timer exists yet, one is created and left stopped.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import javax.swing.Timer;

final class StopPitchTimerAction extends SimpleAction
{
	private ActionRegistry controller;

	StopPitchTimerAction(ActionRegistry controller, String id)
	{
		super(id);
		this.controller = controller;
	}

	public void actionPerformed(int eitherToggleX)
	{
		if (!controller.fxBindings.containsKey(eitherToggleX))
			controller.fxBindings.put(eitherToggleX, controller.createPollTimer());
		if (((Timer) controller.fxBindings.get(eitherToggleX)).isRunning())
			((Timer) controller.fxBindings.get(eitherToggleX)).stop();
	}
}
