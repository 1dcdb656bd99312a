/*
 * Calls decreasePitchRange on the pitch configuration panel with both flags true on every trigger;
 * the controller value is ignored.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class TransportToggleAction extends SimpleAction
{
	private ActionRegistry controller;

	TransportToggleAction(ActionRegistry controller, String id)
	{
		super(id);
	}

	public void actionPerformed(int controllerValue)
	{
		PitchConfigPanel.getInstance().decreasePitchRange(true, true);
	}
}
