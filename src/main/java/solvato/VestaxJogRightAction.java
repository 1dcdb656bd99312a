/*
 * Sends the stroke's signed offset forward to the controller with 1 as a fixed first argument and
 * ignores the deck parameter.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class VestaxJogRightAction extends MidiStrokeAction
{
	private VestaxVci100Controller2 controller;

	VestaxJogRightAction(VestaxVci100Controller2 controller)
	{
		super();
		this.controller = controller;
	}

	@Override
	public final void perform(MidiStroke stroke, int deck)
	{
		// relative encoder: the distance from 64 gives direction and speed
		int delta;
		// For example, 70 gives +6 and 58 gives -6. A value of 64 sends nothing.
		if ((delta = stroke.getData2() - 64) != 0)
		{
			VestaxVci100Controller2.sendDeckValueForward(this.controller, 1, delta);
		}

	}
}
