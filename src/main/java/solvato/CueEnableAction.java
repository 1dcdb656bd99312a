/*
 * Marks the cue named by the int argument active on the special-effects panel, found through the
 * panel registry.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class CueEnableAction extends SimpleAction
{
	private ActionRegistry controller;

	CueEnableAction(ActionRegistry controller, String id)
	{
		super(id);
	}

	public void actionPerformed(int cue)
	{
		PanelRegistry reg = PanelRegistry.getInstance();
		reg.specialFxPanel.getSpecialFxPanel().setCueActive(true, cue);
	}
}
