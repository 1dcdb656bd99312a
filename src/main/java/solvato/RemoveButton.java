/*
 * Playlist remove button whose registry key ends with the player's number.
 */
package solvato;

final class RemoveButton extends RemoveButtonBase {
	
	private PlaylistPanel2 owner;

	RemoveButton(PlaylistPanel2 owner) {		
	}

	@Override
	public final String getRegistryKey() {
		return "button.playlist.remove." + player.getPlayerNumber();
	}

}
