/*
 * Shows the current track's cover as the panel's scaled, centered background, with a default
 * picture until a cover is loaded. Changing the track resets currentCover to null and repaints.
 * paintComponent then starts a CoverLoadWorker, which reads the image off the event thread and
 * writes currentCover and the loading flag back into this panel. In done() the worker hands the
 * cover to coverPainter and hides the busy label. Player event 36 forces this refresh even for the
 * same track.
 */
package solvato;

import java.awt.Graphics;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.JXBusyLabel;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.AbstractAreaPainter.Style;
import org.jdesktop.swingx.painter.AbstractLayoutPainter.HorizontalAlignment;
import org.jdesktop.swingx.painter.AbstractLayoutPainter.VerticalAlignment;
import org.jdesktop.swingx.painter.AbstractPainter.Interpolation;
import org.jdesktop.swingx.painter.ImagePainter;

public final class CoverArtPanel extends JXPanel implements PlayerStateListener {

	BufferedImage defaultCover;

	BufferedImage currentCover;

	Track3 currentTrack;

	private boolean loading = false;

	Logger logger = Logger.getLogger(getClass().getName());

	SwingWorker<Boolean, Void> loader;

	ImagePainter coverPainter;

	private JXBusyLabel busyLabel;

	public CoverArtPanel() {

		this.setOpaque(false);
		this.setBackground(Theme.darkGrayColor);

		// Blocks construction until the default cover is fully loaded; an interrupt is only
		// logged.
		defaultCover = ImageUtils
				.loadBufferedImage(getClass()
						.getResource(
								"/res/pics/widgets/filearchive/pic_no_cover3.png"));

		MediaTracker tracker = new MediaTracker(this);

		tracker.addImage(defaultCover, 1);
		try {
			tracker.waitForAll();
		} catch (InterruptedException e2) {
			logger.log(Level.WARNING, "", e2);
		}

		// create image painter
		coverPainter = new CoverPainter(this);
		coverPainter.setHorizontalAlignment(HorizontalAlignment.CENTER);
		coverPainter.setVerticalAlignment(VerticalAlignment.CENTER);
		coverPainter.setScaleToFit(true);
		coverPainter.setStyle(Style.BOTH);
		coverPainter.setInterpolation(Interpolation.Bicubic);
		coverPainter.setImage(defaultCover);

		busyLabel = new JXBusyLabel();
		// Push gaps on both sides center the lone busy label, and the hidemode keeps it from
		// taking space while hidden.
		setLayout(new MigLayout("ins 0, hidemode 2", "push[]push",
				"push[]push"));
		add(busyLabel, "");

		setBackgroundPainter(coverPainter);
		setBusy(false);

		try {
			CommandBus.getInstance().addListener(this, 40);
		} catch (ListenerException e) {
			logger.log(Level.WARNING, "", e);
		}

	}

	private void installTransferHandler() {
		this.setTransferHandler(new CoverDropHandler(this));
	}

	/**
	 * Does nothing until some load has been started, since loader is null before that.
	 * currentCover is left as is, so the next paint does not reload it.
	 */
	public final void clearCover() {

		if (coverPainter != null && defaultCover != null && loader != null) {
			coverPainter.setImage(defaultCover);
			if (hasActiveLoader()) {
				loader.cancel(true);
				this.setLoading(false);
			}
		}

	}

	public final void setTracks(Track3[] tracks) {
		this.updateTracks(tracks, false);
	}

	/**
	 * Only the first track counts. The same track without force returns without repainting, and a
	 * null or empty array just repaints. Clearing currentCover is what makes the following paint
	 * start a load.
	 */
	private void updateTracks(Track3[] tracks, boolean force) {
		if (!isShowing())
			return;
		if (tracks != null && tracks.length > 0) {
			Track3 track = tracks[0];
			if (track == null)
				return;
			if (currentTrack == null || !currentTrack.equals(track) || force) {
				coverPainter.setImage(defaultCover);
				currentTrack = track;
				currentCover = null;
				if (hasActiveLoader()) {
					loader.cancel(true);
					this.setLoading(false);
				}
			} else {
				return;
			}
		}
		this.repaint();
	}

	@Override
	protected final void paintComponent(Graphics g) {

		super.paintComponent(g);
		// no cover has been loaded yet or was cleared
		if (currentCover == null && currentTrack != null && !hasActiveLoader())
			startCoverLoad();

	}

	/**
	 * True only between the worker's doInBackground setting the flag and its done() clearing it.
	 */
	boolean hasActiveLoader() {
		if (loader != null && isLoading())
			return true;
		return false;
	}

	/**
	 * Replaces loader without cancelling an earlier worker.
	 */
	private synchronized void startCoverLoad() {
		final Track3 track = currentTrack;
		loader = new CoverLoadWorker(this, track);
		setBusy(true);
		loader.execute();

	}

	private synchronized boolean isLoading() {
		return this.loading;
	}

	public final synchronized void setLoading(boolean loading) {
		this.loading = loading;
	}

	final void setBusy(boolean toggle) {
		busyLabel.setBusy(toggle);
		busyLabel.setVisible(toggle);
	}

	/**
	 * Starts a new load even if a cover is already shown.
	 */
	public final void reloadCover() {
		Track3 track;
		track = currentTrack;
		if (track != null)
			startCoverLoad();
	}

	@Override
	public final void playerStateChanged(PlayerEvent event) {
		switch (event.eventId) {
		case 36:
			Track3 faf = event.track;
			System.out.println("faf = " + faf);
			this.updateTracks(new Track3[] { faf }, true);
			break;
		default:
			break;

		}

	}
}
