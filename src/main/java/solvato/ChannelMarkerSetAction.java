/*
 * Treats the event's integer as a meter index and enables that meter on the special effects panel
 * reached through PanelRegistry; nothing here disables it.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ChannelMarkerSetAction extends SimpleAction {
	private ActionRegistry owner;
	
	ChannelMarkerSetAction(ActionRegistry registry, String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int index) {
		PanelRegistry panels = PanelRegistry.getInstance();		
		panels.specialFxPanel.getSpecialFxPanel().setMeterEnabled(true, index);			
	}
}
