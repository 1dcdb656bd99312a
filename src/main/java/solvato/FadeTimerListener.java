/*
 * Driven by AutoDj's 100 ms fade timer. Each tick does nothing while the watched deck is active.
 * Once the deck stops, the tick reloads the deck's own track and switches AutoDj off if only one
 * track is loaded. It then stops the timer.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FadeTimerListener implements ActionListener {
	
	private AutoDj owner; 
	private Deck player; 
	
	FadeTimerListener(AutoDj owner, Deck currentPlayer) {
		this.owner = owner; 
		this.player = currentPlayer; 
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if(!player.isActive()) {
			// überprüfe, ob es sich um den letzten Song handelt.
			boolean lastTrack = AppRegistry.getInstance().getLoadedTracks().size() == 1;
			
			player.loadTrack(player.getTrack(),false);
			if(lastTrack) {
				TransportControl.getMixerInstance().disableAutomix(false); 
				owner.setState(0);
			}
			// Stopping here makes the reload happen on one tick only.
			owner.fadeTimer.stop();
		}
	}
}
