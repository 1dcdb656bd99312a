/*
 * Playlist add button whose registry key ends with the player's number.
 */
package solvato;

final class AddButton extends AddButtonBase {
	
	private PlaylistPanel2 owner;

	AddButton(PlaylistPanel2 owner) {		
	}

	@Override
	public final String getRegistryKey() {
		return "button.playlist.add." + player.getPlayerNumber();
	}

}
