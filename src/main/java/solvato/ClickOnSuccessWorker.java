package solvato;

import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

final class ClickOnSuccessWorker extends SwingWorker {
	private SwingWorker future;
	private Deck button;
	private TrackTable table;

	ClickOnSuccessWorker(final TrackTable trackPanel, final SwingWorker future, final Deck button) {
		super();
		this.table = trackPanel;
		this.future = future;
		this.button = button;
	}

	@Override
	protected final Object doInBackground() {
		try {
			// Blocks this background thread until the load worker ends. The play button is
			// clicked, with zero press time, only on a true result, on the event dispatch thread.
			final boolean loaded = (Boolean) this.future.get();
			if (loaded) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						button.getPlayButton().doClick(0);
					}
				});
			}
		} catch (InterruptedException ex) {
			this.table.logger.log(Level.WARNING, "", ex);
		} catch (ExecutionException ex2) {
			this.table.logger.log(Level.WARNING, "", ex2);
		}
		return null;
	}
}
