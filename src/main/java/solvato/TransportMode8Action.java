/*
 * Sets the pitch range to 8 through the pitch configuration panel with the flag true; the
 * controller value is ignored.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class TransportMode8Action extends SimpleAction
{
	private ActionRegistry controller;

	TransportMode8Action(ActionRegistry controller, String id)
	{
		super(id);
	}

	public void actionPerformed(int controllerValue)
	{
		PitchConfigPanel.getInstance().setPitchRangeAndApply(8, true);
	}
}
