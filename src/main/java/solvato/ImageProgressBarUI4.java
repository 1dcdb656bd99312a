/*
 * Draws a progress bar from two images loaded from URLs that must be set before the UI is
 * installed. installDefaults loads both images, waits for them through a MediaTracker and picks
 * the orientation from the inactive image's shape. It then pins the bar to the active image's
 * size. A determinate bar shows the full inactive image with the active image drawn through a clip
 * covering the filled share. When the bar is a ProgressBar, a watcher is registered for its
 * left_to_right property.
 */
package solvato;

import java.awt.Graphics;
import java.awt.MediaTracker;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.plaf.basic.BasicProgressBarUI;

/** Progress bar that draws icon images given supplied graphics,
 * from different icons depending on state: the inactive image is drawn
 * in full, and the active image is drawn clipped to the current value.
 */
public final class ImageProgressBarUI4 extends BasicProgressBarUI {
	private URL inactiveUrl;
	private URL activeUrl;
	private ImageIcon inactiveIcon;
	private ImageIcon activeIcon;
	/**
	 * Sets which edge a horizontal fill grows from: true grows from the left, false from the
	 * right.
	 */
	boolean leftToRight = true;

	private Logger logger = Logger.getLogger(this.getClass().getName());

	/** Set default properties and layout characteristics.
	 * 
	 */
	protected void installDefaults() {
		super.installDefaults();
		logger.finer("Loading Images...");

		// Wait for both images to load before sizing the bar.
		final MediaTracker tracker = new MediaTracker(progressBar);

		logger.finer("Loading bar image inactive from " + inactiveUrl);
		inactiveIcon = ImageLoader.loadIcon(inactiveUrl);

		logger.finer("Loading bar image active from " + activeUrl);
		activeIcon = ImageLoader.loadIcon(activeUrl);

		tracker.addImage(inactiveIcon.getImage(), 0);
		tracker.addImage(activeIcon.getImage(), 1);

		try {
			// Blocks until both images finish loading or fail, so the icon sizes read below are
			// settled. On interrupt only a warning is logged and sizing goes ahead.
			tracker.waitForAll();

		} catch (InterruptedException e) {
			logger.log(Level.WARNING, "", e);
		}

		// An inactive image wider than it is tall, such as 300 by 20, makes the bar horizontal. A
		// square or taller image makes it vertical.
		if (inactiveIcon.getIconWidth() > inactiveIcon.getIconHeight()) {
			progressBar.setOrientation(JProgressBar.HORIZONTAL);
		} else {
			progressBar.setOrientation(JProgressBar.VERTICAL);
		}

		// The size comes from the active image while the orientation came from the inactive one.
		// Both are drawn at the origin, so the two images are meant to match in size.
		progressBar.setSize(activeIcon.getIconWidth(), activeIcon.getIconHeight());

		progressBar.setMinimumSize(progressBar.getSize());
		progressBar.setMaximumSize(progressBar.getSize());
		progressBar.setPreferredSize(progressBar.getSize());

		progressBar.setBorderPainted(false);
	}

	protected void installListeners() {
		super.installListeners();

		// Only ProgressBar instances get the watcher. Other bars keep leftToRight at its current
		// value.
		if (progressBar instanceof ProgressBar) {
			progressBar.addPropertyChangeListener("left_to_right", new ProgressBarWatcher(this));
		}
	}

	private int getRange() {
		return progressBar.getMaximum() - progressBar.getMinimum();
	}

	protected int getCellLength() {
		return 1;
	}

	protected int getCellSpacing() {
		return 1;
	}

	public void paintDeterminate(final Graphics g, final JComponent c) {
		// Draw the inactiveIcon
		final int now = progressBar.getValue() - progressBar.getMinimum();
		final int range = (progressBar.getMaximum() - progressBar.getMinimum());
		// Whole percent, computed in integer arithmetic
		double position = now * 100 / range;
		inactiveIcon.paintIcon(c, g, 0, 0);

		switch (progressBar.getOrientation()) {
		case JProgressBar.VERTICAL:
			// Vertical bars fill from the bottom. With position 25 and height 120, the clip is the
			// lowest 30 pixels, starting at y 90.
			final int height = (int) ((position * c.getHeight()) / 100);
			g.clipRect(0, c.getHeight() - height, c.getWidth(), height);
			break;

		case JProgressBar.HORIZONTAL:
		default:
			// With position 25 on a 300-wide bar, the clip is 75 pixels wide. It starts at x 0
			// when left to right, otherwise at x 225 so the fill grows from the right edge.
			double width = position * c.getWidth();
			width = width / 100;
			
			if (leftToRight) {
				g.clipRect(0, 0, (int) width, c.getHeight());
			} else {
				g.clipRect((int) (c.getWidth() - width), 0, (int) width, c.getHeight());
			}

			break;
		}
		
		// Drawn through the clip, so only the filled share of the active image covers the inactive
		// one.
		activeIcon.paintIcon(c, g, 0, 0);
	}

	public void paintIndeterminate(final Graphics gc, final JComponent c) {
		// Indeterminate mode shows only the inactive image, with no moving part.
		inactiveIcon.paintIcon(c, gc, 0, 0);
	}

	public final void setInactiveUrl(final URL inactiveURL) {
		this.inactiveUrl = inactiveURL;	
	}

	public final void setActiveUrl( final URL activeURL ) {
		this.activeUrl = activeURL;

	}

   /** The bar this UI paints, for its listeners. */
   final javax.swing.JProgressBar getProgressBar() {
      return progressBar;
   }
}
