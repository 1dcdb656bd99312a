package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class TablesReloadAction extends SimpleAction {
	private ActionRegistry owner;

	TablesReloadAction(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}

	@Override
	public final void actionPerformed(int playerId) {
		// Moves focus to the output fader panel, then calls refreshFocus on the owner; the player
		// id is ignored.
		FocusCyclePolicy.getInstance().focusComponent(PanelRegistry.getInstance().wishListPanel.getPlaylistPanel().getPlaylistTable());
		ActionRegistry.refreshFocus(owner);
	}
}
