/*
 * Runs after FadeEndTask's fade and stops the outgoing deck. Unless waitlist position 2 is empty
 * and endless loop is on, the deck is then refilled. DJ play-order mode reloads the same track;
 * otherwise the next suitable track from position 2 is loaded with a RemovePlayedRunnable that
 * runs after the load. If no track is found, the deck is cued and the removal runs at once.
 * Finally a mode button saved by AutoDj is reselected.
 */
package solvato;

import java.util.ArrayList;

final class LoadNextSongRunnable implements Runnable {
	final FadeEndTask parent; 
	
	LoadNextSongRunnable(FadeEndTask task) {
		this.parent = task; 
	}

	@Override
	public final void run() {
		Track fileToMove = parent.player.getTrack();
		parent.player.stopPlayback(true);
		Track fileToStart = null;
			
		boolean loadNext = true; 
		// For example, with tracks only at positions 0 and 1, endless loop on leaves the deck just
		// stopped, while loop off goes on and, finding nothing, cues the deck.
		if(WaitList.getInstance().getTrackAt(2) == null) {
			loadNext = !parent.owner.preferences.mixer_isAutoMixEndlessLoop();  
		}
			
		if(loadNext) {
			if(parent.owner.preferences.isPlayOrder_DJ_Mode()) {
				parent.player.reset(); 
				parent.player.loadTrack(fileToMove,true);
			} else {
				// Den nächsten suchen und starten:
				Runnable rm = new RemovePlayedRunnable(this,fileToMove);
				WaitList waitList = WaitList.getInstance();
				if(waitList.preferences.isWaitlistMode()) {
					fileToStart = waitList.getTrackAt(2);
				} else {
					// ab Position 2 den ersten Titel suchen, der in der Playlist des Players steht
					ArrayList items = parent.player.getPlaylistView().getPlaylist().getItems();
					// Outside waitlist mode, the first waitlist entry from index 2 on that also
					// appears in this deck's playlist is chosen; with entries 2 and 3 where only 3
					// is listed, 3 is loaded.
					if(items.size() > 0 && waitList.tracks != null && 2 < waitList.tracks.size()) {
						for(int index = 2; index < waitList.tracks.size(); index++) {
							if(items.contains(waitList.getTrackAt(index))) {
								fileToStart = waitList.getTrackAt(index);
								break;
							}
						}
					}
				}
				if(fileToStart == null) {
					// Kein naechster mehr da
					parent.player.getCueButton().doClick();
					rm.run();
				} else {
					parent.player.loadTrackAndRun(fileToStart, false, new Runnable[]{rm});
				}
			}
		}
		// The saved button is reselected once and then forgotten, so the next mode switch can save
		// a new one.
		if(parent.owner.syncButton != null) {
			parent.owner.syncButton.setSelected(true); 
			parent.owner.syncButton = null;
		}
	}
}
