/*
 * Passes the raw stroke value to the master volume control as a MIDI value, with no threshold and
 * no use of the controller field.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class VestaxMasterVolumeAction extends MidiStrokeAction
{
	private VestaxVci100Controller2 controller;

	VestaxMasterVolumeAction(VestaxVci100Controller2 controller)
	{
	}

	@Override
	public final void perform(MidiStroke stroke, int deck)
	{
		MasterEffectsPanel.getInstance().getVolumeGainPanel().getVolumeControl().setMidiValue(stroke.getData2());
	}
}
