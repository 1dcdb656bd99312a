package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicProgressBarUI;

/**
 * This class is responsible for changing the look
 * of JProgressBar to match Solvato's requirements.
 */
public final class ImageProgressBarUI extends BasicProgressBarUI {

/**
 * URL for loading inactive progress bar component.
 */
private URL inactiveUrl; //original bar background

/**
 * URL for loading active progress bar component.
 */
private URL activeUrl; //active part of bar

/**
 * URL for loading active silence image.
 */
private URL silenceActiveUrl;

/**
 * URL for loading inactive silence image.
 */
private URL silenceInactiveUrl;

/**
 * The ImageIcon of the inactive bar.
 */
private ImageIcon inactiveIcon;

/**
 * The ImageIcon of the active bar.
 */
private ImageIcon activeIcon;

/**
 * The Icon of the active bar part of the unplayed silence.
 */
private ImageIcon silenceActiveIcon;

/**
 * The icon of the inactive bar part of the unplayed silence.
 */
private ImageIcon silenceInactiveIcon;

/**
 * Draws the pre-rendered buffers if true.
 */
private boolean imagesEnabled = true;

/**
 * Debugging logger.
 */
private Logger logger;

/**
 * an empty place holder.
 */
private int reserved;

/**
 * last Progressbar width for determining if
 * we need to rebuild.
 */
private int lastBarWidth = -1;

/**
 * pre-rendered buffer for Performance reasons.
 */
private BufferedImage activeBuffer;

/**
 * pre-rendered buffer for Performance reasons.
 */
private BufferedImage inactiveBuffer;

/** an empty place holder.
 *
 */
private int spareOne;
/** an empty place holder.
 *
 */
private int spareTwo;

/**
 * width in pixels of the played part.
 */
private int fillWidth;

/**
 * width in pixels of the remainder of
 * the track.
 */
private int remainderWidth;

/**
 * Create a new component.
 */
public ImageProgressBarUI() {
	// The logger is named after the runtime class, so its level can be set from the logging
	// configuration under that class name.
	this.logger = Logger.getLogger(getClass().getName());
}

/**
 * Gets the width in pixels of the bar which
 * should be filled in.
 * @return a portion of the bar to be filled.
 */
private int getFillWidth() {
	return fillWidth;
}

/**
 * Gets the unused remainder which will not
 * be animated.
 * @return the remainder not to be drawn.
 */
private int getRemainderWidth() {
	return remainderWidth;
}

/**
 * Recalculate the widths.
 */
private void updateWidths(double percentOfPlayedPart, double percentOfVisibleTrack) {
	// Both fractions are expected in the range 0 to 1. On a 200 pixel bar, a played fraction of
	// 0.25 gives a fillWidth of 50, and a visible fraction of 0.75 gives a remainderWidth of 200 -
	// 150 = 50.
	this.fillWidth = (int) (this.progressBar.getWidth() * percentOfPlayedPart);
	this.remainderWidth = this.progressBar.getWidth() - (int) (this.progressBar.getWidth() * percentOfVisibleTrack);

	// Both buffers read fillWidth and remainderWidth, so the widths must be assigned before the
	// rebuilds.
	rebuildInactiveBuffer();
	rebuildActiveBuffer();
}

/**
 * Gets the url to the image file to use
 * when playing silence.
 * @return the location of the file
 */
private URL getSilenceActiveUrl() {
	return silenceActiveUrl;
}

/**
 * Sets the url to the image file to use
 * when playing silence.
 * @param url the location of the file
 */
public final void setSilenceActiveUrl(URL url) {
	this.silenceActiveUrl = url;
}

/**
 * Sets the url to the image file to use
 * when not playing silence.
 * @param url the location of the file
 */
public final void setSilenceInactiveUrl(URL url) {
	this.silenceInactiveUrl = url;
}

/**
 * Load the resources to display the bar
 * with.
 */
@Override
protected final void installDefaults() {
	super.installDefaults();

	logger.finer("Loading Images...");

	// The tracker lets install block until all four images have loaded or failed, so the first
	// paint never draws a half-loaded image.
	MediaTracker mediaTracker = new MediaTracker(this.progressBar);

	// Each image gets its own tracker id, 0 to 3.
	int count = 0;
	logger.finer("Loading bar image inactive from " + this.inactiveUrl);
	// All four URLs are read here, so their setters must be called before the UI is installed on a
	// bar.
	this.inactiveIcon = new ImageIcon(this.inactiveUrl);
	mediaTracker.addImage(this.inactiveIcon.getImage(), count++);

	logger.finer("Loading bar image active from " + this.activeUrl);
	this.activeIcon = new ImageIcon(this.activeUrl);
	mediaTracker.addImage(this.activeIcon.getImage(), count++);

	logger.finer("Loading silence active image from " + this.silenceActiveUrl);
	this.silenceActiveIcon = new ImageIcon(this.silenceActiveUrl);
	mediaTracker.addImage(this.silenceActiveIcon.getImage(), count++);

	logger.finer("Loading silence inactive image from " + this.silenceInactiveUrl);
	this.silenceInactiveIcon = new ImageIcon(this.silenceInactiveUrl);
	mediaTracker.addImage(this.silenceInactiveIcon.getImage(), count++);

	try {
		// This blocks the installing thread until every tracked image is done.
		mediaTracker.waitForAll();
	} catch (InterruptedException e) {
		// An interrupt is only logged. Install then carries on, and some images may still be
		// loading.
		logger.log(Level.WARNING, "", e);
	}

	// Without the border the buffered images cover the whole bar.
	this.progressBar.setBorderPainted(false);

	this.activeIcon.getIconWidth();
}

/**
 * Gets the range over which the value
 * of the progress bar can move.
 * @return the range of the bar's values.
 */
private int getRange() {
	// With a minimum of 10 and a maximum of 110, the range is 100.
	return this.progressBar.getMaximum() - this.progressBar.getMinimum();
}

/**
 * Returns a fixed cell length of one.
 */
@Override
protected final int getCellLength() {
	return 1;
}

/**
 * Returns a fixed cell spacing of one.
 */
@Override
protected final int getCellSpacing() {
	return 1;
}

/**
 * Draws the progress bar in the correct state in
 * all of it's graphical glory.
 * @param graphics a handle on graphics
 * @param c the component requesting the drawing.
 */
@Override
public final void paintDeterminate(Graphics graphics, JComponent c) {
	//get state
	int value = this.progressBar.getValue();
	
	//get width in pixels at completion
	double percentFull = (value - this.progressBar.getMinimum()) * 100.0 / (double) (this.progressBar.getMaximum() - this.progressBar.getMinimum());

	// With a value of 30 and a range of 0 to 120, percentFull above is 25.0. If the minimum equals
	// the maximum, the double division gives Infinity or NaN instead of throwing. The default
	// painting runs first, so the images below are drawn over it.
	super.paintDeterminate(graphics, c);

	Graphics2D g2 = (Graphics2D) graphics;

	// Only a change of width triggers a rebuild. lastBarWidth starts at -1, so the first paint
	// always builds both buffers.
	if (this.progressBar.getWidth() != this.lastBarWidth) {
		//width of bar changed
		rebuildInactiveBuffer();
		rebuildActiveBuffer();
		this.lastBarWidth = this.progressBar.getWidth();
	}

	// we don't want to support vertical animation.
	if (this.progressBar.getOrientation() == SwingConstants.VERTICAL) {
		//as the bar increases, the graphic
		//should appear to grow.
		int highPoint = (int) (percentFull * this.progressBar.getHeight() / 100);
		// The clip grows upwards from the bottom edge. On a 100 pixel high bar at 25 percent,
		// yMarker is 75 and the clip is 25 pixels high.
		int yMarker = this.progressBar.getHeight() - highPoint;
		graphics.clipRect(0, yMarker, this.progressBar.getWidth(), highPoint);
	} else {
		//horizontal orientation
		final int totalWidth = (int) (percentFull * this.progressBar.getWidth() / 100);
		// At 25 percent on a 200 pixel bar, totalWidth is 50. The inactive buffer fills the whole
		// bar, and the active buffer shows only through the left 50 pixels.
		if (this.imagesEnabled) {
			// draw the original (background) image.
			g2.drawImage(this.inactiveBuffer, 0, 0, this.progressBar);
			
			//animate this part.
			graphics.clipRect(0, 0, totalWidth, c.getHeight());

			//draw the active part of the progress bar
			g2.drawImage(this.activeBuffer, 0, 0, this.progressBar);
		} else {
			graphics.clipRect(0, 0, c.getWidth() - totalWidth, c.getHeight());
		}
	}
}

/**
 * Gets the width of the progress bar.
 * @return width in pixels
 */
private int getBarWidth() {
	return this.progressBar.getWidth();
}

/**
 * Gets the height of the progress bar.
 * @return a height in pixels.
 */
private int getBarHeight() {
	return this.progressBar.getHeight();
}

/**
 * Create an image for quicker rendering.
 */
private void rebuildActiveBuffer() {
	// BufferedImage throws IllegalArgumentException for a zero width or zero height, so the bar
	// must have a size before it is first painted.
	BufferedImage buffer = new BufferedImage(this.progressBar.getWidth(),
			this.progressBar.getHeight(),
			BufferedImage.TYPE_INT_ARGB);

	Graphics2D bufferGraphics = (Graphics2D) buffer.getGraphics();

	// The layers are drawn in order: the active image stretched over the whole bar, then the
	// silence image over the right remainder, then over the left fill.
	bufferGraphics.drawImage(this.activeIcon.getImage(),
            0,
            0,
			this.progressBar.getWidth(),
			this.progressBar.getHeight(),
			this.progressBar);
	
	//put blank area for silence waiting to play in
	bufferGraphics.drawImage(this.silenceActiveIcon.getImage(),
			this.progressBar.getWidth() - this.remainderWidth,
            0,
            this.remainderWidth,
            this.progressBar.getHeight(),
            this.progressBar);

	//put blank area for silence played in
	bufferGraphics.drawImage(this.silenceActiveIcon.getImage(),
			0,
            0,
            this.fillWidth,
            this.progressBar.getHeight(),
            this.progressBar);

	// The finished buffer replaces the field only after all drawing is done, so a paint never sees
	// a partly drawn image.
	bufferGraphics.dispose();
	buffer.flush();
	this.activeBuffer = buffer;
}

/**
 * Create an image for quicker rendering.
 */
private void rebuildInactiveBuffer() {
	// This is the same layering as the active buffer, using the inactive images.
	BufferedImage buffer = new BufferedImage(this.progressBar.getWidth(),
			this.progressBar.getHeight(),
			BufferedImage.TYPE_INT_ARGB);

	Graphics2D bufferGraphics = (Graphics2D) buffer.getGraphics();

	bufferGraphics.drawImage(this.inactiveIcon.getImage(),
            0,
            0,
			this.progressBar.getWidth(),
			this.progressBar.getHeight(),
			this.progressBar);
	
	//put blank area for silence waiting to play in
	bufferGraphics.drawImage(this.silenceInactiveIcon.getImage(),
			this.progressBar.getWidth() - this.remainderWidth,
            0,
            this.remainderWidth,
            this.progressBar.getHeight(),
            this.progressBar);

	//put blank area for silence played in
	bufferGraphics.drawImage(this.silenceInactiveIcon.getImage(),
			0,
            0,
            this.fillWidth,
            this.progressBar.getHeight(),
            this.progressBar);

	bufferGraphics.dispose();
	buffer.flush();
	this.inactiveBuffer = buffer;
}

	/**
	 * Draws the progress bar in an indeterminate state.
	 * @param graphics a handle graphics rendering
	 * @param c the component requesting the rending.
	 */
	@Override
	public final void paintIndeterminate(Graphics graphics, final JComponent c) {
		super.paintIndeterminate(graphics, c);

		int count = 0;
		// The inactive icon is painted unscaled at the top left corner; count is always 0 here.
		this.inactiveIcon.paintIcon(c, graphics, 0, count);
	}

	/**
	 * Sets the url to the image file to use
	 * for the inactive part of the progress bar.
	 * @param url the location of the file
	 */
	public final void setInactiveUrl(URL url) {
		// This must be set before installDefaults runs, which loads the image from this URL.
		this.inactiveUrl = url;
	}

	/**
	 * Sets the url to the image file to use
	 * for the active part of the progress bar.
	 * @param url the location of the file
	 */
	public final void setActiveUrl(URL url) {
		this.activeUrl = url;
	}
}
