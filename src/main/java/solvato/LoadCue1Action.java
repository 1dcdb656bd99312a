/*
 * Clicks the deck player's cue button when the stroke reaches the center value, with one extra
 * click first if the player has a cue pending.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class LoadCue1Action extends MidiStrokeAction
{
	private SamplerController controller;

	LoadCue1Action(SamplerController controller)
	{
		this.controller = controller;
	}

	@Override
	public final void perform(MidiStroke stroke, int deck)
	{
		SoundPlayerPanel player;
		// A value below the center value, or a null player for the deck, ends the action without a
		// click.
		if (stroke.getData2() >= this.controller.midiCenterValue && (player = DualSoundPlayer.getInstance().getPlayer(deck)) != null)
		{
			if (player.isCuePending())
			{
				player.getCueButton().doClick();
			}

			player.getCueButton().doClick();
		}

	}
}
