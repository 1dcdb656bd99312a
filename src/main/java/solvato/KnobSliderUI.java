/*
 * Swing slider UI that draws a knob from images: a track image (with a focus variant) plus either
 * a rotated thumb image, a painted needle, or one frame cut from an image strip. Image URLs must
 * be set before the UI is installed, because installDefaults loads them synchronously with a
 * MediaTracker and sizes the component to the track image. KnobTrackListener replaces the default
 * track listener and writes the package-private drag and focused fields, which the painting
 * methods read to choose between normal and focus images.
 */
package solvato;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

public final class KnobSliderUI extends BasicSliderUI {
	
	private Image trackImage;
	private Image thumbImage;
	private Image focusTrackImage;
	// Standards
	private Color needleColor = Color.white;
	/**
	 * Number of distinct values, max - min + 1, computed only in installDefaults; for example,
	 * 0..200 gives 201.
	 */
	private int valueRange;
 
	private Logger logger;

	// State of the knob
	boolean focused = false;

	// Mode-Constants
	private static final int STYLE_ROTARY = 0;
	private static final int STYLE_NEEDLE = 1;
	private static final int STYLE_STRIPPED = 2;

	// Angles/appearance
	private int sweepAngle = 270;
	/**
	 * Pivot for the thumb rotation and the needle, in component pixels.
	 */
	private Point center = new Point(25, 25);
	private int style = STYLE_ROTARY;
	private int needleLength = 7;
	/**
	 * Needle angles at the lowest and highest value, in degrees measured clockwise from straight
	 * down (see drawNeedle).
	 */
	private int minAngle = 36,  maxAngle = 324;
	private BasicStroke needleStroke = new BasicStroke(2.0F, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL);

	private URL trackUrl;
	private URL focusUrl;
	private URL thumbUrl;
	
	private Rectangle thumbBounds = new Rectangle(0, 0, 0, 0);
	
	// Stripping-specific
	private int frameWidth;
	/**
	 * Size of one strip frame, and whether frames run left to right; both are derived in
	 * installDefaults from the track image and frameCount.
	 */
	private int frameHeight;
	private int frameCount;
	private boolean horizontalStrip;

	// PRIVATE DRAG-METHOD
	//--------------
	int dragStart;
	/**
	 * Drag bookkeeping written by KnobTrackListener: start coordinate and value on press, a flag
	 * while the button is held, and the pixel multiplier used per moved pixel.
	 */
	int dragStartValue = 0;
	boolean dragging = false;	
	double dragSensitivity = 0.7;
	
	/**
	 * Clearing focusInsets stops BasicSliderUI from reserving room for a focus border;
	 * installDefaults clears it again because super.installDefaults reloads it from UIManager.
	 */
	public KnobSliderUI(JSlider slider) {
		super(slider);
		this.slider = slider;
		this.logger = Logger.getLogger(this.getClass().getName());
		
		/* We don't want a colored/bordered focus */
		this.focusInsets = new Insets(0,0,0,0);
	}
	
    private int getSweepAngle() {
        return sweepAngle;
    }

    private void setSweepAngle(int sa) {
        this.sweepAngle = sa;
    }

    private Point getCenter() {
        return center;
    }

    private void setCenter(Point c) {
        this.center = c;
    }

    private int getStyle() {
        return style;
    }

    private void setStyle(int s) {
        this.style = s;
    }
	protected final void installDefaults(JSlider slider) {
		this.slider = slider;
		super.installDefaults(slider);
		
		// Override some defaults
		this.focusInsets = new Insets(0,0,0,0);

		// Calculate range-size
		this.valueRange = slider.getMaximum() - slider.getMinimum() + 1;
		
		 logger.info("Loading Images...");
		     // waitForAll blocks until every image has loaded or failed; an interrupt is only
		     // logged, and setup continues with whatever has loaded.
		     MediaTracker tracker = new MediaTracker(slider);
		     Toolkit kit = Toolkit.getDefaultToolkit();
		     // Load Track (also used for stripping)
		     
		     logger.info("Loading KnobTrack from "+this.trackUrl);
		     this.trackImage = kit.createImage(this.trackUrl);
		     tracker.addImage(this.trackImage, 1);
		     
		     // Load Track-Focus (also used for stripping, too)
		     logger.info("Loading KnobTrackFocus from "+this.focusUrl);
		     this.focusTrackImage = kit.createImage(this.focusUrl);
		     tracker.addImage(this.focusTrackImage, 1);
		     
		     // Thumb, if style is ROTARY
		     switch (this.style) {
		         // Only the rotary style needs a thumb image; the fall-through into default just
		         // leaves the switch.
		         case KnobSliderUI.STYLE_ROTARY:
		             logger.info("Loading KnobThumb from " + this.thumbUrl);
		             this.thumbImage = kit.createImage(this.thumbUrl);
		             tracker.addImage(this.thumbImage, 2);
		         default:
		             break;
		     }
        
        
        try {
            // Wait for all images to be loaded
            tracker.waitForAll();
        } catch (InterruptedException ie) {
            logger.log(Level.WARNING, "", ie);
        }
        
        switch (this.style) {
            case KnobSliderUI.STYLE_ROTARY:
                this.thumbBounds.width = this.thumbImage.getWidth(null);
			this.thumbBounds.height = this.thumbImage.getHeight(null);
			break;
                // A strip wider than high is cut into columns, otherwise into rows; for example, a
                // 1000x50 strip with frameCount 20 gives 50x50 frames. frameCount must be non-zero
                // here, or the integer division throws.
                case KnobSliderUI.STYLE_STRIPPED:
			int w,h;
			w = this.trackImage.getWidth(null);
			h = this.trackImage.getHeight(null);

			// Is it a horizontal strip (aka wider than high)?
			if(w > h) {
				this.frameWidth = w/this.frameCount;
				this.frameHeight = h;
				this.horizontalStrip = true;
			} else {
				this.frameHeight = h/this.frameCount;
				this.frameWidth = w;
				this.horizontalStrip = false;
			}

			break;
		}

		// Setting the size/"bounds" of the component
		slider.setSize(this.trackImage.getWidth(null), this.trackImage.getHeight(null));
		slider.setPreferredSize(slider.getSize());
		slider.setMinimumSize(slider.getSize());
		slider.setMaximumSize(slider.getSize());
	}
	
	/**
	 * Supplies KnobTrackListener, so dragging changes the value by the distance moved rather than
	 * through BasicSliderUI's track behaviour.
	 */
	protected final TrackListener  createTrackListener(JSlider thisSlider) {
		KnobTrackListener ktl;
		return ktl = new KnobTrackListener(this, thisSlider);
	}
	
	/**
	 * The track rectangle is the whole track image at the origin, replacing BasicSliderUI's
	 * inset-based layout.
	 */
	protected final void calculateTrackRect() {
		super.calculateTrackRect();
		trackRect.width = this.trackImage.getWidth(null);
		trackRect.height = this.trackImage.getHeight(null);
		trackRect.x = 0;
		trackRect.y = 0;
	}
	
    private int getTrackImageWidth() {
        return trackImage.getWidth(null);
    }

	public final void paint(Graphics g, JComponent c) {
		// insetCache is set during installUI, so this guard skips painting before the UI is
		// installed.
		if(this.slider == null || this.insetCache == null) {
			return;
		}
		super.paint(g, c);
		drawNeedle(g);
	}
	
	public final void paintTrack(Graphics g) {
		// The strip style picks its frame from the value; the other styles draw the whole track,
		// switching to the focus image while the mouse is over the knob.
		switch (this.style) {
                        case KnobSliderUI.STYLE_STRIPPED:
                            this.drawStrippedTrack(g);
                            break;
                        default:
			    // Since ROTARY and NEEDLE use the same methods, we use default here
                            if (!this.focused) {
				// The normal track (without focus-image)
                                this.drawTrack(g);
			    } else {
				// Draw the focusTrack-image if focused
                                this.drawFocusTrack(g);
                            }
		}
	}
	
	public final void paintThumb(Graphics g) {
		switch (this.style) {
                        case KnobSliderUI.STYLE_ROTARY:
                            this.drawRotaryThumb(g);
                            break;
                        case KnobSliderUI.STYLE_NEEDLE:
                            this.drawNeedle(g);
		}
	}

	/**
	 * Rotates the graphics around center by an angle scaled from the value and sweepAngle, and
	 * draws the thumb centred on that point. It then undoes the translate and the rotation in
	 * reverse order, so later painting on the same Graphics is not turned. value*100/valueRange is
	 * integer division, done before the result becomes a double.
	 */
	private void drawRotaryThumb(Graphics gr) {
		Graphics2D g = (Graphics2D) gr;
		// Smooth
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		double pos = this.slider.getValue()*100/this.valueRange;
		double angle;
		switch(this.style) {
			case KnobSliderUI.STYLE_ROTARY:
				angle = this.sweepAngle*pos/valueRange;
				g.rotate(Math.toRadians(angle), center.x, center.y);
				g.translate(-thumbBounds.width/2, -thumbBounds.height/2);
				g.drawImage(this.thumbImage, this.center.x, this.center.y, null);
				// Unrotating
				g.translate(thumbBounds.width/2, thumbBounds.height/2);
				g.rotate(Math.toRadians(-angle), center.x, center.y);
				break;
		}
	}
	
	/**
	 * Maps the value linearly onto minAngle..maxAngle, truncated to whole degrees, and draws a
	 * line needleLength long from center. Angle 0 points straight down and angles grow clockwise,
	 * so 90 points left. For example, with 36 to 324, valueRange 201 and value 100: 100*288/201 =
	 * 143.28, plus 36 gives 179, so the needle points almost straight up.
	 */
	private void drawNeedle(Graphics gRef) {
		Graphics2D g = (Graphics2D)gRef;
		double angle;
		int angleTemp;
		angle = (double)this.slider.getValue();									// the position in the slider's value
		angleTemp = (int)(angle*(this.maxAngle-this.minAngle)/this.valueRange+this.minAngle);	// to the angle of the needle
		angle = angleTemp;
		int px1,py1,px2,py2;
		px1 = this.center.x;						// Needle's center X (at the middle of the knob)
		py1 = this.center.y;
		double angleRad = Math.toRadians(angle);
		px2 = px1 - (int)(Math.sin(angleRad)*(this.needleLength));	// A point needleLength px away at the given angle
		py2 = py1 + (int)(Math.cos(angleRad)*(this.needleLength));
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(this.needleColor);
		g.setStroke(this.needleStroke);
		g.drawLine(px1, py1, px2, py2);
	}
	
	/**
	 * angleForValue
	 * @param v - the value of the slider
	 * @return the needle's angle for the given value
	 */
        private int angleForValue(double v) {
        return (int) (v * (this.maxAngle - this.minAngle) / this.valueRange + this.minAngle);
	}
	
	/**
	 * angleForPosition
	 * @param v - the position
	 * @return the needle's angle for the given position
	 */
        private int angleForPosition(double v) {
        return (int) (v * (this.maxAngle - this.minAngle) / this.valueRange + this.minAngle);
	}
	
	private void drawFocusTrack(Graphics g) {
		g.drawImage(this.focusTrackImage, 0,0,null);
	}
	
	/**
	 * Picks frame (frameCount-1)*(value-min)/(valueRange-1), so the lowest value shows the first
	 * frame and the highest value the last. For example, 20 frames over 0..200 at value 100 give
	 * 19*100/200 = 9. Math.max(1, ...) avoids dividing by zero when min equals max. The image is
	 * shifted by that many frames inside a one-frame clip; the clip stays on g for the rest of
	 * this paint pass.
	 */
	private void drawStrippedTrack(Graphics gr) {
		Graphics2D g = (Graphics2D) gr;
		int field, posX, posY;
		Image i;
		
		// Calculate how many fields we need to cut
		field = (((this.frameCount-1)*(this.slider.getValue() - this.slider.getMinimum())) / Math.max(1, this.valueRange - 1));
		
		// Select image
		if (this.focused) {
			i = this.focusTrackImage;
		} else {
			i = this.trackImage;
		}
		
		// Expand X/Y for painting with removed offset
		posX = -(field*this.frameWidth);
		posY = -(field*this.frameHeight);
		
		// Clip to a single frame
		g.clipRect(0,0, this.frameWidth, this.frameHeight);
		if(this.horizontalStrip) {
			g.drawImage(i, posX, 0, null);
		} else {
			g.drawImage(i, 0, posY, null);
		}
	}
	
	/**
	 * The focus pass repaints the thumb rather than drawing BasicSliderUI's focus rectangle.
	 */
	public final void paintFocus(Graphics g) {
		paintThumb(g);
	}
	
	private void drawTrack(Graphics g) {
		g.drawImage(this.trackImage, 0,0,null);
	}
	
	/**
	 * The URL setters only store values; images are read in installDefaults, so these must be
	 * called before the UI is installed.
	 */
	public final void setTrackUrl(URL u) {
		this.trackUrl = u;
	}
	
	public final void setFocusUrl(URL u) {
		this.focusUrl = u;
	}
	
	public final void setThumbUrl(URL u) {
		this.thumbUrl = u;
	}
	
	private void setThumbBounds(Rectangle r) {
		this.thumbBounds = r;
	}
	
	private int getMinAngle() {
        return minAngle;
    }

    private void setMinAngle(int minAngle) {
        this.minAngle = minAngle;
    }

    private int getMaxAngle() {
        return maxAngle;
    }

    private void setMaxAngle(int maxAngle) {
        this.maxAngle = maxAngle;
    }

    private void setNeedleColor(Color c) {
        this.needleColor = c;
    }

    private void setNeedleWidth(float width) {
        this.needleStroke = new BasicStroke(width, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER);
    }

    private void setFrameCount(int frames) {
        this.frameCount = frames;
    }

    private void assignTrackUrl(URL trackUrl) {
        this.trackUrl = trackUrl;
    }

    private void assignFocusUrl(URL focusUrl) {
        this.focusUrl = focusUrl;
    }

    private void setNeedleLength(int needleLength) {
        this.needleLength = needleLength;
    }

}
