package solvato;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.plaf.metal.MetalToggleButtonUI;

/**
 * Toggle button UI which shows images, optionally scaled up.
 */
public final class ImageToggleButtonUI extends MetalToggleButtonUI {

/**
 * Debugging.
 */
private Logger logger;

/**
 * Where to find an image, either for the default state.
 */
private URL nonpressedUrl;

/**
 * Image to use when pressed, either user or in
 * code.
 */
private URL pressedUrl;

/**
 * Default to show, when not enabled.
 */
private URL disabledUrl;

/**
 * And other default visualization, for
 * use when the button is selected.
 */
private URL selectedUrl;

/**
 * Image to use when not pressed.
 */
private Image nonpressedImage;

/**
 * When pressed, by being stuck in a
 * dependent state, or by the user.
 */
private Image pressedImage;

/**
 * What the button looks like, disabled.
 */
private Image disabledImage;

/**
 * What if this looks different from the default.
 */
private Image selectedImage;

/**
 * Enlargening the pictures.
 */
private boolean scaleImages = true;

/**
 * 150% of the original.
 */
private double scaleFactor = 1.5;

/** Creates the UI.
 */
public ImageToggleButtonUI() {
	// The logger is named after the runtime class.
	this.logger = Logger.getLogger(getClass().getName());
}

/**
 * Loading the resources, and adding them to the
 * button control.
 * @param b the button we're changing the look of. 
 */
@Override
public final void installDefaults(AbstractButton b) {
	super.installDefaults(b);

	logger.info("Loading Images...");
	logger.info("Loading Button Image nonpressed from " + this.nonpressedUrl);
	
	// The nonpressed and pressed URLs are always read. The selected URL is optional.
	this.nonpressedImage = new ImageIcon(this.nonpressedUrl).getImage();

	if (this.scaleImages) {
		// With a factor of 1.5, a 40 by 20 image becomes 60 by 30.
		this.nonpressedImage = scaleImage(this.nonpressedImage);
	}
	
	logger.info("Loading Button Image pressed from " + this.pressedUrl);
	this.pressedImage = new ImageIcon(this.pressedUrl).getImage();
	
	if (this.scaleImages) {
		this.pressedImage = scaleImage(this.pressedImage);
	}
	
	if (this.selectedUrl != null) {
		logger.finer("Loading Button Image selected from " + this.selectedUrl);
		this.selectedImage = new ImageIcon(this.selectedUrl).getImage();
		
		if (this.scaleImages) {
			this.selectedImage = scaleImage(this.selectedImage);
		}
	} else {
		// Without a selected image, the pressed image is shown when the button is selected.
		this.selectedImage = this.pressedImage;
	}
	
	//adjust size to match pictures.
	b.setSize(this.nonpressedImage.getWidth(null), this.nonpressedImage.getHeight(null));

	// The button was sized to the nonpressed image just above, before the icons are set.
	b.setIcon(new ImageIcon(this.nonpressedImage));
	b.setSelectedIcon(new ImageIcon(this.selectedImage));
	// With no border, the button shows only its images.
	b.setBorderPainted(false);
}


/**
 * Scales the image by the scale factor.
 * @param source the image to scale.
 * @return the scaled picture
 */
private Image scaleImage(Image source) {
	// A null image is returned unchanged.
	if (source == null) {
		return source;
	}
	
	// The height is derived from the aspect ratio. A 40 by 20 image has a ratio of 2, so its width
	// becomes 60 and its height 60 / 2 = 30.
	double ratio = (double) source.getWidth(null) / source.getHeight(null);
	
	double width = (double) source.getWidth(null) * this.scaleFactor;
	
	// getScaledInstance produces its pixels lazily, so the tracker waits for them before
	// returning.
	Image target = source.getScaledInstance((int) width, (int) (width / ratio), Image.SCALE_DEFAULT);
	MediaTracker mediaTracker = new MediaTracker(MainWindow2.getInstance());
	mediaTracker.addImage(target, 0);
	try {
		// Any failure while waiting is ignored, and the image is returned even if scaling has not
		// finished.
		mediaTracker.waitForAll();
	} catch (Exception e) {
	}
	
	return target;
}

/**
 * Removes the focus drawing.
 * @param g from the button 
 * @param b the button to check.
 * @param viewRect to draw the text in
 * @param textRect to draw the text in
 * @param iconRect to draw the text in
 */
@Override
protected final void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect) {
	//do not allow focus drawing.
}

/**
 * Sets the URL of the image shown when not pressed.
 * @param u the location of the image
 */
private void setNonpressedUrl(URL u) {
	this.nonpressedUrl = u;
}

/**
 * Sets the URL of the image shown when pressed.
 * @param u the location of the image
 */
private void setPressedUrl(URL u) {
	this.pressedUrl = u;
}

/**
 * Ignores the URL of the disabled image.
 * @param u the location of the image
 */
private void setDisabledUrl(URL u) {
}

/**
 * Sets the URL of the image shown when selected.
 * @param u the location of the image
 */
private void setSelectedUrl(URL u) {
	this.selectedUrl = u;
}

}
