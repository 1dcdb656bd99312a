/*
 * Sends the stroke's signed offset to the controller with 2 as a fixed first argument; the deck
 * parameter is not used.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class VestaxJogLeftAction extends MidiStrokeAction
{
	private VestaxVci100Controller2 controller;

	VestaxJogLeftAction(VestaxVci100Controller2 controller)
	{
		super();
		this.controller = controller;
	}

	@Override
	public final void perform(MidiStroke stroke, int deck)
	{
		// relative encoder: the distance from 64 gives direction and speed
		int delta;
		// The sign is flipped: 60 gives +4, 70 gives -6, and 64 sends nothing.
		if ((delta = 64 - stroke.getData2()) != 0)
		{
			VestaxVci100Controller2.sendDeckValue(this.controller, 2, delta);
		}

	}
}
