package solvato;

/**
 * Listener for updates regarding the playback state of a sound player.
 */
public interface PlayerStateListener {
	/**
	 * Called for each broadcast event; eventId tells the kind of change.
	 */
	public void playerStateChanged(PlayerEvent event);
}
