package solvato;

import com.solvato.preferences.SystemPreferences;

final class RemovePlayedRunnable implements Runnable {
	private Track file;
	private LoadNextSongRunnable parent;
	
	RemovePlayedRunnable(LoadNextSongRunnable parent, Track fileToMove) {
		this.parent = parent; 
		this.file = fileToMove; 
	}

	/** The same for a deck's playlist table that has loaded the next track itself. */
	private PlayListTable table;

	RemovePlayedRunnable(PlayListTable table, Track fileToMove) {
		this.table = table;
		this.file = fileToMove;
	}

	/** The played track leaves the waitlist or the deck's playlist when the preferences say so. */
	private void removeFromTable() {
		SystemPreferences preferences = SystemPreferences.getInstance();
		if (preferences.isRemovePlayedFiles()) {
			if (preferences.isWaitlistMode()) {
				Application2.getInstance().waitlistPanel.getPlaylistPanel().getTable().removeTrack(file, true);
			} else {
				table.deck.getPlaylistView().getPlaylist().removeItem(file, true);
			}
		}
	}

	@Override
	public final void run() {
		if (parent == null) {
			removeFromTable();
			return;
		}
			
		// Der gespielte Titel muss ggf. raus:
		if(parent.parent.owner.preferences.isRemovePlayedFiles()) {
			if(parent.parent.owner.preferences.isWaitlistMode()) {
				Application2.getInstance().waitlistPanel.getPlaylistPanel().getTable().removeTrack(file,true);
			} else {
				parent.parent.player.getPlaylistView().getPlaylist().removeItem(file,true);
			}
		}
		
	}
}
