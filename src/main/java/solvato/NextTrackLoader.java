/*
 * Runs after a track load and starts loading the event's second track. It does so only when no
 * track was loaded before the first load and the second track is not already in the player.
 */
package solvato;

final class NextTrackLoader implements Runnable {

	private PlaylistModelListener listener;
	private TableChangeEvent event;
	private int position;

	NextTrackLoader(PlaylistModelListener listener, int pos, TableChangeEvent eq) {
		this.listener = listener;
		this.position = pos;
		this.event = eq;
	}

	@Override
	public final void run() {
		if (position == 0)
		{
			if (event.getTracks().size() > 1)
			{
				Track secondTrack = (Track) event.getTracks().get(1);
				if (!DualSoundPlayer.getInstance().containsTrack(secondTrack))
				{
					PlaylistModelListener.loadTrackOn(listener, secondTrack, new Runnable[0]);
				}

			}
		}

	}

}
