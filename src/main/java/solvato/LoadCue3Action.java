/*
 * Toggles cue slot 2 on the given deck through the sampler controller once the stroke value
 * reaches the center value. Lower values are ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class LoadCue3Action extends MidiStrokeAction
{
	private SamplerController controller;

	LoadCue3Action(SamplerController controller)
	{
		super();
		this.controller = controller;
	}

	@Override
	public final void perform(MidiStroke stroke, int deck)
	{
		if (stroke.getData2() >= this.controller.midiCenterValue)
		{
			SamplerController.toggleCue(this.controller, deck, 2);
		}

	}
}
