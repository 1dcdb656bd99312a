/*
 * Background SwingWorker that splits the shared waitlist between the two decks' playlist views. It
 * empties both views and finds each deck's current track in the waitlist. It then places the later
 * of the two right after the earlier one and deals every waitlist track alternately into the two
 * views, numbering each within its view. Finally it empties the waitlist table. The result is true
 * on success; any exception is logged as a warning and false is returned.
 */
package solvato;

import java.util.ArrayList;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

final class WaitlistBalanceTask extends SwingWorker {

	private DualSoundPlayer owner;

	WaitlistBalanceTask(DualSoundPlayer dualSoundPlayer) {

		super();
		this.owner = dualSoundPlayer;

	}

	protected final Object doInBackground() {

		boolean success = false;
		try {
			PlaylistView playlistView = this.owner.getPlayer1().getPlaylistView();
			PlaylistView playlistView2 = this.owner.getPlayer2().getPlaylistView();
			if ((playlistView.getTrackList().getTracks()).size() > 0) {

				playlistView.getTrackList().clearTracks();

			}
			if ((playlistView2.getTrackList().getTracks()).size() > 0) {

				playlistView2.getTrackList().clearTracks();

			}
			final Track track = this.owner.getPlayer1().getTrack();
			final Track track2 = this.owner.getPlayer2().getTrack();
			final int index1 = PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getTable().indexOf(track);
			final int index2 = PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getTable().indexOf(track2);
			final int parity1 = index1 % 2;
			final int parity2 = index2 % 2;
			int evenCount = 0;
			int oddCount = 0;
			int count = 0;
			// With a single waitlist track, it goes to deck 1's view when deck 1 has a track
			// loaded, else to deck 2's; nothing is moved or numbered.
			if (PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getTable().getTracks().size() == 1) {
				final Track only = ((ArrayList<Track>) PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getModel().getTracks()).get(0);
				if (track != null) {
					playlistView.getModel().addTrack(only);
				} else {
					playlistView2.getModel().addTrack(only);
				}
			} else if (index1 <= index2) {
				// The later track is moved to just after the earlier one, so the two sit on
				// neighbouring positions of opposite parity. The removal comes from after index1,
				// so index1 stays valid. For example, index1 2 and index2 5 move track2 to 3.
				if (index1 + 1 < index2) {
					PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getModel().removeTrack(track2);
					PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getModel().insertTrack(track2, index1 + 1);
				}
				// The earlier track's parity decides which view takes odd positions, so each
				// deck's own track lands in its own view. Continuing the example, parity 0 sends
				// positions 0, 2, 4 to deck 1 numbered 0, 1, 2, and positions 1, 3, 5 to deck 2
				// numbered 0, 1, 2. A negative index has remainder -1 in Java, which takes the
				// even branch.
				if (parity1 == 1) {
					final ArrayList<Track> tracks = (ArrayList<Track>) PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getModel().getTracks();
					// count advances with i, so it equals the waitlist position; setSequence and
					// setGain both receive the track's position within its target view.
					for (int i = 0; i < tracks.size(); ++i, ++count) {
						final Track current = tracks.get(i);
						if (count % 2 == 1) {
							current.setSequence(oddCount);
							current.setGain(oddCount);
							playlistView.getModel().addTrack(current);
							++oddCount;
						} else {
							current.setSequence(evenCount);
							current.setGain(evenCount);
							playlistView2.getModel().addTrack(current);
							++evenCount;
						}
					}

				} else {
					final ArrayList<Track> tracks = (ArrayList<Track>) PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getModel().getTracks();
					for (int i = 0; i < tracks.size(); ++i, ++count) {
						final Track current = tracks.get(i);
						if (count % 2 == 1) {
							current.setSequence(oddCount);
							current.setGain(oddCount);
							playlistView2.getModel().addTrack(current);
							++oddCount;
						} else {
							current.setSequence(evenCount);
							current.setGain(evenCount);
							playlistView.getModel().addTrack(current);
							++evenCount;
						}
					}

				}
			} else if (index2 < index1) {
				// Mirror of the branch above with the decks swapped: deck 1's track moves right
				// after deck 2's, and deck 2's parity picks the split.
				if (index2 + 1 < index1) {
					PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getModel().removeTrack(track);
					PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getModel().insertTrack(track, index2 + 1);
				}
				if (parity2 == 1) {
					final ArrayList<Track> tracks = (ArrayList<Track>) PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getModel().getTracks();
					for (int i = 0; i < tracks.size(); ++i, ++count) {
						final Track current = tracks.get(i);
						if (count % 2 == 1) {
							current.setSequence(oddCount);
							current.setGain(oddCount);
							playlistView2.getModel().addTrack(current);
							++oddCount;
						} else {
							current.setSequence(evenCount);
							current.setGain(evenCount);
							playlistView.getModel().addTrack(current);
							++evenCount;
						}
					}

				} else {
					final ArrayList<Track> tracks = (ArrayList<Track>) PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getModel().getTracks();
					for (int i = 0; i < tracks.size(); ++i, ++count) {
						final Track current = tracks.get(i);
						if (count % 2 == 1) {
							current.setSequence(oddCount);
							current.setGain(oddCount);
							playlistView.getModel().addTrack(current);
							++oddCount;
						} else {
							current.setSequence(evenCount);
							current.setGain(evenCount);
							playlistView2.getModel().addTrack(current);
							++evenCount;
						}
					}

				}
			}

			PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getTable().clearTracks();
			success = true;
		} catch (Exception e) {
			owner.logger.log(Level.WARNING, "", e);
		}

		return success;

	}

	@Override
	protected final void done() {

	}

}
