/*
 * Sets the cue-start button of the deck named by the argument to selected, rather than clicking
 * and toggling it.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class SelectJAction extends SimpleAction
{
	private ActionRegistry controller;

	SelectJAction(ActionRegistry controller, String id)
	{
		super(id);
		this.controller=controller;
	}

	public void actionPerformed(int deckNum1)
	{
		SoundPlayerPanel player=ActionRegistry.getDeck(deckNum1);
		player.getCueStartButton().setSelected(true);
	}
}
