/*
 * Hotcue slot 2 for the given deck. Shift turns every stroke, regardless of value, into a clear.
 * Unshifted, a value at or above the center value triggers the slot.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class VestaxHotcue3Action extends MidiStrokeAction
{
	private VestaxVci100Controller2 controller;

	VestaxHotcue3Action(VestaxVci100Controller2 controller)
	{
		super();
		this.controller = controller;
	}

	@Override
	public final void perform(MidiStroke stroke, int deck)
	{
		if (VestaxVci100Controller2.isShifted(this.controller))
		{
			VestaxVci100Controller2.clearHotcue(this.controller, deck, 2);
		}
		else if (stroke.getData2() >= this.controller.midiCenterValue)
		{
			VestaxVci100Controller2.triggerHotcue(this.controller, deck, 2);
		}

	}
}
