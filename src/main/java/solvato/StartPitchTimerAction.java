/*
 * Starts the poll timer stored under the argument's key in the registry's fx bindings, creating it
 * on first use. A timer that is already running is left alone, so repeated messages don't restart
 * it.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import javax.swing.Timer;

final class StartPitchTimerAction extends SimpleAction
{
	private ActionRegistry controller;

	StartPitchTimerAction(ActionRegistry controller, String id)
	{
		super(id);
		this.controller = controller;
	}

	public void actionPerformed(int eitherToggleX)
	{
		if (!controller.fxBindings.containsKey(eitherToggleX))
			controller.fxBindings.put(eitherToggleX, controller.createPollTimer());
		if (!((Timer) controller.fxBindings.get(eitherToggleX)).isRunning())
			((Timer) controller.fxBindings.get(eitherToggleX)).start();
	}
}
