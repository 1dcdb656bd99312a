/*
 * Calls the controller's button handler when the stroke value is at or above its center value.
 * Lower values are ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class VestaxButtonPressAction extends MidiStrokeAction
{
	private VestaxVci100Controller2 controller;

	VestaxButtonPressAction(VestaxVci100Controller2 controller)
	{
		super();
		this.controller = controller;
	}

	@Override
	public final void perform(MidiStroke stroke, int deck)
	{
		if (stroke.getData2() >= this.controller.midiCenterValue)
		{
			this.controller.handleButtonPress();
		}

	}
}
