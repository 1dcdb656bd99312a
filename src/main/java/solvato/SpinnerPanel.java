package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.Timer;

import org.jdesktop.swingx.JXPanel;

/**
 * This class extends JPanel to load a throbber and animate itself, with dimensions determined by icon used.
 */
public final class SpinnerPanel extends JXPanel {

	/** The instance logger. */
	private Logger logger;

	/** An image to show, for example an arrow or propeller. */
	private Image image;

	/** The image width. */
	private int imageWidth;

    /** The timer determines how fast to rotate the image. */
    private Timer timer;
    
    /** The current angle of rotation. */
    int angle;
    
    private int reserved;
    
    private int gap;
    
    /** The maximum angle of rotation. */
    int fullTurn;
    
    private int spacing;
    
    /** The panel height. */
    private int height;
    
    /** The frames per second of the animation. */
    private int fps;
    
    /** The spinner clockwise step in degrees. */
    int step;
    
    /** The center of rotation. */
    private Point center;

	/**
	 * Instantiate a new image panel with animated frames.
	 */
	public SpinnerPanel() {
		Logger.getLogger(getClass().getName());
		// Stays -1 until setImage() loads an image.
		imageWidth = -1;
		fullTurn = 360;
		height = 56;
		fps = 15;
		// At 5 degrees per tick and a full turn of 360, one rotation takes 72 ticks, about 4.8
		// seconds at 66 ms.
		step = 5;
		center = null;
        setOpaque(false);
        // Integer division: 1000 / 15 gives a 66 ms delay, slightly over 15 frames per second.
        timer = new Timer(1000/fps, new SpinnerTickListener(SpinnerPanel.this));
	}

	private int getStep() {
		return step;
	}

	/**
	 * Sets the step.
	 *
	 * @param step the new step
	 */
	public final void setStep(int step) {
		this.step = step;
	}

	/**
	 * Sets the frame rate to 10 and the timer delay to 10 ms.
	 *
	 * @param ticks not used
	 */
	public final void speedUp(int ticks) {
		// The delay is set directly; fps is not used to compute it here.
		fps = 10;
		timer.setDelay(10);
	}

	/**
	 * Sets the image to show, scaled to 50 x 50.
	 *
	 * @param url the image url
	 * @param maxWidth not used
	 * @param maxHeight not used
	 */
	public final void setImage(URL url, int maxWidth, int maxHeight) {
		if (url != null) {
			image = ImageUtils.loadCachedImage(url);
			image = new ImageIcon(image.getScaledInstance(50, 50, Image.SCALE_SMOOTH)).getImage();
			imageWidth = image.getWidth(null);
			// Width follows the scaled image and height is fixed at 56. Preferred, minimum and
			// maximum are pinned so layouts keep that size.
			setSize(imageWidth, height);
			setPreferredSize(getSize());
			setMinimumSize(getSize());
			setMaximumSize(getSize());
		}
		// The centre is placed 3 pixels above the middle, so 50 x 56 gives (25, 25). It is
		// computed from the current size even when url is null.
		center = new Point(getWidth() / 2, getHeight() / 2 - 3);
    }

	/**
	 * Start the animation.
	 */
	public final void start() {
		// Each start begins again from 0 degrees.
		angle = 0;
        timer.start();
	}

	/**
	 * Stop the animation.
	 */
	private void stop() {
        timer.stop();
	}


	/**
	 * Reset animation.
	 */
	public final void reset() {
		angle = 0;
        timer.stop();
	}

	private Point getCenter() {
		return center;
	}

	private void setCenter(Point center) {
		this.center = center;
	}

	/* (non-Javadoc)
	 * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
	 */
	@Override
	protected final void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		// The background is painted before the rotation is applied.
		super.paintComponent(g);
		if (image != null) {
            // image is only set in setImage(), which also sets center, so center is non-null here.
            g2.rotate(Math.toRadians(angle), center.x, center.y);
            g2.drawImage(image, 0, 0, null);
        }
    }
}
