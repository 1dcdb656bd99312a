/*
 * Playlist menu button whose registry key ends with the player's number.
 */
package solvato;

final class MenuButton extends MenuButtonBase {
	
	private PlaylistPanel2 owner;

	MenuButton(PlaylistPanel2 owner) {		
	}

	@Override
	public final String getRegistryKey() {
		return "button.playlist.menu." + player.getPlayerNumber();
	}

}
