package solvato;

import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Search worker
 */
final class SearchWorker extends SwingWorker<Boolean, Object> {
	/**
	 * Parent
	 */
	private SearchPanel2 panel;

	/**
	 * Constructor
	 * @param panel Search pane
	 */
	SearchWorker(SearchPanel2 panel) {
		this.panel = panel;
	}//SearchWorker()

	/*
	 * (non-Javadoc)
	 * @see org.jdesktop.swingworker.SwingWorker#doInBackground()
	 */
	@Override
	protected final Boolean doInBackground() {
		TrackInfo2 info = null;
		// Lowercased before the prefix test, so the id passed on is lowercase as well.
		String searchstring = panel.searchField.getText().toLowerCase();
		String youtubeTrack = SearchPanel2.stripYoutubePrefix(searchstring);
		// Free, Home and Home demo editions fall through to a normal search even with a YouTube
		// prefix.
		if (youtubeTrack != null && !NativeAudioPlayer.isFree() && !NativeAudioPlayer.isHome() && !NativeAudioPlayer.isHomeDemo()) {
			panel.host.startYoutubeDownload(youtubeTrack);
			return true;
		}// if
		else {
			TrackInfo2 type = SearchQueryType.parseQuery(searchstring);

			info = type;
			// A query of tags alone (no free text) reopens the search dialog when nothing is found.
			boolean showGui = type.fullText == null;
			return panel.host.searchAndShow(info, false, showGui);
		}// else
	}//doInBackground()

	/*
	 * (non-Javadoc)
	 * @see org.jdesktop.swingworker.SwingWorker#done()
	 */
	@Override
	protected final void done() {
		try {
			Boolean clearAfterSearch;
			// Runs on the event thread. A true result clears the search field.
			if ((clearAfterSearch = get())){
				this.panel.searchField.setText("");
			}
		}// try
		catch (InterruptedException ignore) {
			// On failure the error is logged and the field keeps its text.
			panel.log.log(Level.WARNING, "", ignore);
		}// catch
		catch (java.util.concurrent.ExecutionException e) {
			panel.log.log(Level.WARNING, "", e);
		}// catch
	}//done()

}//SearchWorker
