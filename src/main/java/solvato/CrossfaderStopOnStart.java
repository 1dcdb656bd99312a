/*
 * Fade-end task that deselects automix quietly and sets the owner's state to 0, which AutoDj uses
 * as STATE_OFF.
 */
package solvato;

final class CrossfaderStopOnStart extends DeckAction {

	private AutoDj owner; 
	
	CrossfaderStopOnStart(AutoDj owner) {
		this.owner = owner; 
	}

	@Override
	public final void onFadeFinished() {
		TransportControl.getMixerInstance().setAutomixQuietly(false, true);
		owner.setState(0);
	}
}
