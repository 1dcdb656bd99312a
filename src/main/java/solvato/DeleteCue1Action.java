/*
 * On a stroke at or above the controller's center value, clicks the deck player's cue button once,
 * or twice when the player reports a cue pending.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeleteCue1Action extends MidiStrokeAction
{
	private SamplerController controller;

	DeleteCue1Action(SamplerController controller)
	{
		this.controller = controller;
	}

	@Override
	public final void perform(MidiStroke stroke, int deck)
	{
		SoundPlayerPanel player;
		// Lower values, or a deck without a player, leave everything unchanged.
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
