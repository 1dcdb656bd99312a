/*
 * Clears cue slot 1 of the given deck through the sampler controller when the stroke value reaches
 * the controller's center value. Lower values do nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeleteCue2Action extends MidiStrokeAction
{
	private SamplerController controller;

	DeleteCue2Action(SamplerController controller)
	{
		super();
		this.controller = controller;
	}

	@Override
	public final void perform(MidiStroke stroke, int deck)
	{
		if (stroke.getData2() >= this.controller.midiCenterValue)
		{
			SamplerController.clearCueSlot(this.controller, deck, 1);
		}

	}
}
