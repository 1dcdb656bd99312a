package solvato;

import java.awt.image.BufferedImage;
import java.util.concurrent.CancellationException;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

final class CoverLoadWorker extends SwingWorker<Boolean, Void> {
	
	private CoverArtPanel owner;
	private Track3 track;
	
	CoverLoadWorker(CoverArtPanel owner, Track3 track) {
		this.owner = owner;
		this.track = track;
	}

	/**
	 * Runs off the event thread. A track that is no longer current, or that has no image, yields
	 * the default cover. Any Throwable returns false, which leaves the painter unchanged.
	 */
	@Override
	protected final Boolean doInBackground() {
		try {
			owner.setLoading(true);
			BufferedImage bi = (BufferedImage) track
					.getImage();
			owner.currentCover = bi;
			if (! track.equals(owner.currentTrack)) // user has already selected another track by the time the cover is loaded
				owner.currentCover = owner.defaultCover; // fall back to the default cover
			else if (owner.currentCover == null) {
				owner.currentCover = owner.defaultCover;
			}
			return true;
		} catch (Throwable t) {
			owner.logger.log(Level.WARNING, "", t);
		}
		return false;
	}

	@Override
	protected final void done() {
		try {
			Boolean coverloaded;
			if ((coverloaded = get())) // loading succeeded, inject the
										// cover into the painter
				owner.coverPainter.setImage(owner.currentCover);
		} catch (CancellationException e) { // loading was cancelled, keep
											// the current image
		} catch (Exception e) {
		}
		owner.setBusy(false); // stop animation
		owner.repaint();
		owner.setLoading(false);
	}
	
}
