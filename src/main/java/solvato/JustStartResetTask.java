package solvato;

/**
 * 
 * Setzt nach dem Fading das JustStart-Flag des Auto-DJ zurueck.
 * 
 */
final class JustStartResetTask extends DeckAction {

	private AutoDj owner; 
	
	/**
	 * startAutoDj passes this as the fade task when the crossfader is moved.
	 */
	JustStartResetTask(AutoDj owner) {
		this.owner = owner; 
	}

	
	@Override
	public final void onFadeFinished() {
		owner.preferences.setAUTO_DJ_JustStart(false);
	}

}
