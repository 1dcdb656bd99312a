/*
 * SelectionRunnable hands this callback to loadTrack when a wait-list track moves decks; it
 * unloads the player opposite the target deck.
 */
package solvato;

final class PlaylistRestoreTask implements Runnable {

	private SoundPlayerPanel currentDeck;
	private SoundPlayerPanel targetDeck;
	private Track playlist;
	private SelectionRunnable owner;

	PlaylistRestoreTask(SelectionRunnable o, SoundPlayerPanel from, SoundPlayerPanel target, Track playlist) {
		this.currentDeck = from;
		this.targetDeck = target;
		this.playlist = playlist;
	}
	
	@Override
	public final void run() {
		// It acts only when the two decks differ and the target now holds that track.
		if (!currentDeck.equals(targetDeck) && 
				targetDeck.getTrack().equals(playlist)) {
			DualSoundPlayer.getInstance().getOtherPlayer(targetDeck).unloadTrack();
		}
	}

}
