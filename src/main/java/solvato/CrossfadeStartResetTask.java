package solvato;

/**
 * 
 * Setzt nach dem Fading das JustStart-Flag des Auto-DJ zurueck.
 * 
 */
final class CrossfadeStartResetTask extends DeckAction {
	
	private AutoDj owner; 

	
	/**
	 * prepareNextSong passes this as the fade task when the fader moves to the chosen deck.
	 */
	CrossfadeStartResetTask( AutoDj owner) {
		this.owner = owner; 
	}

	@Override
	public final void onFadeFinished() {
		owner.preferences.setAUTO_DJ_JustStart(false);
	}
}
