package solvato;

/**
 * 
 * Diese Klasse schaltet den Automix aus, wenn der Crossfader stoppt.
 * 
 */
final class CrossfaderStopOnMixStop extends DeckAction {
	
	private AutoDj owner; 
	
	CrossfaderStopOnMixStop(AutoDj owner2) {
		this.owner = owner2; 
	}

	/**
	 * Runs after the stop fade. Automix is turned off quietly, and 0 is STATE_OFF.
	 */
	@Override
	public final void onFadeFinished() {
		TransportControl.getMixerInstance().setAutomixQuietly(false, true); 
		owner.setState(0);
	}
	
}
