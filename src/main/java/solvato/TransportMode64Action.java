/*
 * Sets the pitch range to 64 through the pitch configuration panel with the flag true; the
 * controller value is ignored.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class TransportMode64Action extends SimpleAction
{
	private ActionRegistry controller;

	TransportMode64Action(ActionRegistry controller, String id)
	{
		super(id);
	}

	public void actionPerformed(int controllerValue)
	{
		PitchConfigPanel.getInstance().setPitchRangeAndApply(64, true);
	}
}
