/*
 * Also drives hotcue slot 3 of the given deck. Any stroke clears it while shift is held. Otherwise
 * values reaching the center value trigger it.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class VestaxHotcue4CopyAction extends MidiStrokeAction
{
	private VestaxVci100Controller2 controller;

	VestaxHotcue4CopyAction(VestaxVci100Controller2 controller)
	{
		super();
		this.controller = controller;
	}

	@Override
	public final void perform(MidiStroke stroke, int deck)
	{
		if (VestaxVci100Controller2.isShifted(this.controller))
		{
			VestaxVci100Controller2.clearHotcue(this.controller, deck, 3);
		}
		else if (stroke.getData2() >= this.controller.midiCenterValue)
		{
			VestaxVci100Controller2.triggerHotcue(this.controller, deck, 3);
		}

	}
}
