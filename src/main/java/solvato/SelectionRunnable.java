/*
 * Loads or plays the track selected in the focused track table for one deck, on the Swing event
 * thread where SelectionThresholdHandler queues it. The table type picks the path: a wish list
 * plays the track, index -1 processes it, a playlist owned by another player loads a copy, a wait
 * list moves the track between decks, and other tables load it directly into the left or right
 * deck. Any TrackTable then selects that player.
 */
package solvato;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Objects;

final class SelectionRunnable implements Runnable {

	private int index;
	private SelectionThresholdHandler parent;

	/**
	 * Create a new instance.
	 * 
	 * @param ddj400Feedback
	 *            parent handler.
	 * @param i
	 *            player index.
	 */
	SelectionRunnable(SelectionThresholdHandler ddj400Feedback, int i) {
		this.parent = ddj400Feedback;
		this.index = i;
	}

	@Override
	public final void run() {
		Component component = FocusCyclePolicy.getInstance().getLastFocused();
		
		if (component instanceof AbstractTrackTable) {
			if (component instanceof WishListTable) {
				WishListTable t = (WishListTable) component;
				t.playTrack(index, true);
			} else {
				AbstractTrackTable table = (AbstractTrackTable) component;
				
				if (index == -1) {
					((AbstractTrackTable) component).processTrack(
							((AbstractTrackTable) component).getSelectedTrack(),
							new Runnable[] {});
				} else {
					Track t = (((AbstractTrackTable) component).getSelectedTrack());

					if (table instanceof PlayListTable && table.getTableModel().getPlaylist().getPlayerNumber() != index) {
						ArrayList<Track> arr = new ArrayList<Track>();
						arr.add(Track.wrap(t));
						// Objects.equals also covers an empty other deck; the copy loads unless
						// that deck already holds the same track.
						if (!Objects.equals(DualSoundPlayer.getInstance().getOtherPlayer(DualSoundPlayer.getInstance().getPlayer(index)).getTrack(), t)) {				
							DualSoundPlayer.getInstance().loadTracks(index, arr);
						}
					} else {
						SoundPlayerPanel currDeck = DualSoundPlayer.getInstance().getPlayer(index);
						if (table instanceof WaitListTable) {
							if (DualSoundPlayer.getInstance().getPlayerFor(t) != null && !DualSoundPlayer.getInstance().getPlayerFor(t).equals(currDeck)) {
								boolean confirmed = true;
								SoundPlayerPanel priorDeck = DualSoundPlayer.getInstance().getPlayerFor(t);
								// Only an active deck asks for confirmation; an inactive one is
								// replaced without asking.
								if (priorDeck.isActive()) {
									confirmed = DualSoundPlayer.getInstance().confirmUnload(priorDeck, t, false);	
								}
								PlaylistRestoreTask playListReplaceRunnable = new PlaylistRestoreTask(this, priorDeck, currDeck, t);
								if (confirmed) {
									currDeck.loadTrack(t, true, playListReplaceRunnable);
								}
							} else {
								currDeck.loadTrack(t, true);
							}
						} else {
							// Index 1 loads the left deck, and any other value loads the right.
							if (index == 1) {
								parent.controller.getLeftDeck().loadTrack(t, true);
							} else {
								parent.controller.getRightDeck().loadTrack(t, true);
							}
						}
					}
				}
			}
		}
		
		if (component instanceof TrackTable) {
			((TrackTable) component).getController().selectPlayer(index);
		}
	}
}
