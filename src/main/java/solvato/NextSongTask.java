/*
 * Fade task created by fadeToNextSong. When the fade starts, it records the least-loaded deck.
 * When the fade finishes, with no transition marked and AutoDj active, it removes that deck's
 * track from the waitlist panel in waitlist mode.
 */
package solvato;

/**
 * Diese Klasse wird von fadeToNextSong aufgerufen.
 */
public final class NextSongTask extends DeckAction {
	
	private Deck  player; 
	private AutoDj owner; 
	
	public NextSongTask(AutoDj owner) {
		this.owner = owner; 
	}

	@Override
	public final void onFadeStarted() {
		player = AppRegistry.getInstance().getLeastLoadedPlayer();
	}

	@Override
	public final void  onFadeFinished() {
		if(!owner.transitionActive && player != null && owner.isActive()) {
			WaitList.getInstance().getTrackAt(2);
			if (owner.preferences.isWaitlistMode()) {
				Application2.getInstance().waitlistPanel.getPlaylistPanel().removeTrack(player.getTrack(),true);	
			}
		}
	}
	
}
