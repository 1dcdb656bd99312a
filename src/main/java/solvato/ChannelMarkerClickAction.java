/*
 * Treats the event's integer as a meter index and simulates a click on that meter of the special
 * effects panel reached through PanelRegistry.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ChannelMarkerClickAction extends SimpleAction {
	private ActionRegistry owner;
	
	ChannelMarkerClickAction(ActionRegistry registry, String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int index) {
		PanelRegistry panels = PanelRegistry.getInstance();
		panels.specialFxPanel.getSpecialFxPanel().getMeterAt(index).doClick();
	}			
}
