/*
 * Sets the pitch range to 32 through the pitch configuration panel with the flag true; the
 * controller value is ignored.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class TransportMode32Action extends SimpleAction
{
	private ActionRegistry controller;

	TransportMode32Action(ActionRegistry controller, String id)
	{
		super(id);
	}

	public void actionPerformed(int controllerValue)
	{
		PitchConfigPanel.getInstance().setPitchRangeAndApply(32, true);
	}
}
