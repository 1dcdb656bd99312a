/*
 * Keeps the controller's shifted flag equal to whether the stroke value reaches the center value.
 * A press sets it and a release clears it.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class VestaxShiftButtonAltAction extends MidiStrokeAction
{
	private VestaxVci100Controller2 controller;

	VestaxShiftButtonAltAction(VestaxVci100Controller2 controller)
	{
		super();
		this.controller = controller;
	}

	@Override
	public final void perform(MidiStroke stroke, int deck)
	{
		boolean pressed = stroke.getData2() >= this.controller.midiCenterValue;
		this.controller.shifted = pressed;
	}
}
