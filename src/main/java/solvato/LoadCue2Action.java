/*
 * Toggles cue slot 1 on the given deck through the sampler controller when the stroke value is at
 * least the center value. Lower values are ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class LoadCue2Action extends MidiStrokeAction
{
	private SamplerController controller;

	LoadCue2Action(SamplerController controller)
	{
		super();
		this.controller = controller;
	}

	@Override
	public final void perform(MidiStroke stroke, int deck)
	{
		if (stroke.getData2() >= this.controller.midiCenterValue)
		{
			SamplerController.toggleCue(this.controller, deck, 1);
		}

	}
}
