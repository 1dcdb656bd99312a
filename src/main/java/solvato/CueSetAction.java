/*
 * Calls setCueEnabled with false for the cue named by the argument on the special-effects panel
 * from the panel registry.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class CueSetAction extends SimpleAction
{
	private ActionRegistry controller;

	CueSetAction(ActionRegistry controller, String id)
	{
		super(id);
	}

	public void actionPerformed(int cue)
	{
		PanelRegistry reg = PanelRegistry.getInstance();
		reg.specialFxPanel.getSpecialFxPanel().setCueEnabled(false, cue);
	}
}
