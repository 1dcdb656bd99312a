package solvato;

final class RemovePlayedRunnable implements Runnable {
	private Track file;
	private LoadNextSongRunnable parent;
	
	RemovePlayedRunnable(LoadNextSongRunnable parent, Track fileToMove) {
		this.parent = parent; 
		this.file = fileToMove; 
	}

	@Override
	public final void run() {
			
		// Der gespielte Titel muss ggf. raus:
		if(parent.parent.owner.preferences.isRemovePlayedFiles()) {
			if(parent.parent.owner.preferences.isWaitlistMode()) {
				Application2.getInstance().mainWindow.getWaitlistPanel().getTable().removeTrack(file,true);
			} else {
				parent.parent.player.getPlaylistView().getPlaylist().removeItem(file,true);
			}
		}
		
	}
}
