/*
 * Clicks the numbered cue button on the special-effects panel, reached through the shared panel
 * registry, on every trigger.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class CueClickAction extends SimpleAction
{
	private ActionRegistry controller;

	CueClickAction(ActionRegistry controller, String id)
	{
		super(id);
	}

	public void actionPerformed(int cueNum)
	{
		PanelRegistry reg = PanelRegistry.getInstance();
		reg.specialFxPanel.getSpecialFxPanel().getCueButton(cueNum).doClick();
	}
}
