/*
 * Uses FocusCyclePolicy to focus the component of DualSoundPlayer's current player panel, then
 * calls ActionRegistry.refreshFocus with the registry; the event's player id is not used.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class FocusPlayerAction extends SimpleAction {
	private ActionRegistry owner;
	
	FocusPlayerAction(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}
	
	@Override
	public final void actionPerformed(int playerId) {
		FocusCyclePolicy.getInstance().focusComponent(DualSoundPlayer.getInstance().getPlayer().getPlayerPanel().getComponent());
		ActionRegistry.refreshFocus(owner);
	}
}
