/*
 * Sets the controller's shifted flag to true while the stroke value is at or above the center
 * value and to false otherwise, so each release clears it.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class VestaxShiftButtonAction extends MidiStrokeAction
{
	private VestaxVci100Controller2 controller;

	VestaxShiftButtonAction(VestaxVci100Controller2 controller)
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
