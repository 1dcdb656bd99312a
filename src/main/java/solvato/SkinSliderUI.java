/*
 * Draws a slider from skin images: a track, a focused track, a thumb, a focused thumb and an
 * optional "on" overlay that shows the filled part. The owning component sets the modes and URLs
 * and then calls setUI. installUI then loads the images through ImageCache2, or makes blank ARGB
 * buffers in paint mode, and sizes the slider to the track image. The geometry overrides tie
 * contentRect, trackRect and thumbRect to the image sizes, so BasicSliderUI's value-to-position
 * mapping lines up with the pictures. SliderTrackHandler replaces the default mouse listener and
 * toggles the shared focused flag, which chooses which images are painted.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;
import java.awt.event.MouseEvent;
import javax.swing.SwingUtilities;

/**
 * This is the UI for the skinned sliders.
 **/
public abstract class SkinSliderUI extends BasicSliderUI {
    
    private static String PAINT_MODE = "paint";
    private static String IMAGES_MODE = "images";
    private static int MODE_ZERO = 0;
    private static int MODE_ONE = 1;
    /**
     * 0 draws the on image from the bottom, or from the centre when the range spans zero; 1 always
     * draws it from the centre.
     */
    private int mode = MODE_ZERO;
    private int getMode() {
        return this.mode;
    }
    public final void setMode(int mode) {
        this.mode = mode;
    }
    
    /**
     * How the thumb is drawn, "paint" or "images".
     **/
    private String thumbMode;
    private String getThumbMode() {return this.thumbMode; }
    public final void setThumbMode(String mode) { thumbMode = mode; }
    private String trackMode;
    private String getTrackMode() { return this.trackMode; }
    public final void setTrackMode(String mode) { trackMode = mode; }
    /**
     * Also sets the size of contentRect and trackRect once it is loaded.
     */
    protected Image trackImage;
    /**
     * Stays null unless a track "on" URL was given, and then paintTrack skips the overlay.
     */
    private Image trackOnImage;
    protected Image trackFocusImage;
    protected Image thumbImage;
    private Image thumbFocusImage;
    /**
     * Set by mouse enter and exit in SliderTrackHandler, not by keyboard focus, and it picks the
     * focus images.
     */
    protected boolean focused = false;
    private URL trackUrl;
    private URL trackFocusUrl;
    private URL thumbUrl;
    private URL thumbFocusUrl;
    private URL trackOnUrl;
    protected Rectangle thumbSize = new Rectangle(0, 0, 0, 0);
    private int offset;
    protected RenderingHints renderingHints;
    protected Color fillColor = Color.white;
    protected Color focusColor = ThemeManager.baseColor;
    private Logger logger;

    public final void setThumbFocusUrl(URL url) {
        thumbFocusUrl = url;
    }
    public final void setThumbUrl(URL url) {
        thumbUrl = url;
    }
    public final void setTrackFocusUrl(URL url) {
        trackFocusUrl = url;
    }
    public final void setTrackUrl(URL url) {
        trackUrl = url;
    }

    private void setThumbSize(Rectangle size) {
        thumbSize = size;
    }

    public abstract void reload();
    private int getTrackWidth() {
        return trackImage.getWidth(null);
    }
    /**
     * Requires the slider to be a DecimalSlider; any other JSlider throws ClassCastException.
     */
    private double getSliderValue() {
        return ((DecimalSlider)slider).getScaledValue();
    }
    
    
    public SkinSliderUI(JSlider slider) {
        super(slider);
        this.slider = slider;
        this.logger = Logger.getLogger(getClass().getName());
        // Zero focus insets leave no focus border around the images.
        this.focusInsets = new Insets(0, 0, 0, 0);
    }
    /** Loads the skin images and sizes the slider to them. **/
    @Override
    public void installUI(JComponent c) {
        
        // Have to set focusinsets first:
        focusInsets = new Insets(0, 0, 0, 0);
        super.installUI(c);
        this.renderingHints = ThemeManager.getInstance().renderingHints;
        slider.getMaximum();
        slider.getMinimum();

        logger.info("Loading Images...");
        // thumbMode and trackMode must be set before setUI calls this method, or the equals calls
        // throw NullPointerException.
        if (thumbMode.equals(IMAGES_MODE)) {
            thumbImage = ImageCache2.getInstance().loadImage(thumbUrl);
            logger.info("PitchThumb image loaded: " + thumbImage);
            thumbFocusImage = ImageCache2.getInstance().loadImage(thumbFocusUrl);
            logger.info("PitchThumbFocus image loaded: " + thumbFocusImage);
        } else if (thumbMode.equals(PAINT_MODE)) {

        }

        if (trackMode.equals(IMAGES_MODE)) {
            trackImage = ImageCache2.getInstance().loadImage(trackUrl);
            logger.info("pitchTrack image loaded: " + trackImage);
            trackFocusImage = ImageCache2.getInstance().loadImage(trackFocusUrl);
            logger.info("pitchTrackFocus image loaded: " + trackFocusImage);
            if (trackOnUrl != null) {
                trackOnImage = ImageCache2.getInstance().loadImage(trackOnUrl);
                logger.info("pitchTrackOn image loaded: " + trackOnImage);
            }
            // In images mode the component takes the exact size of the track image.
            slider.setSize(trackImage.getWidth(null), trackImage.getHeight(null));
        } else if (trackMode.equals(PAINT_MODE)) {
            // Paint mode makes buffers of the current component size, so the slider needs a
            // nonzero width and height before setUI; the abstract setFocused is called between
            // creating the two buffers.
            trackImage = new java.awt.image.BufferedImage(
                    slider.getWidth(), slider.getHeight(), BufferedImage.TYPE_INT_ARGB);
            setFocused(false);
            trackFocusImage = new java.awt.image.BufferedImage(
                    slider.getWidth(), slider.getHeight(), BufferedImage.TYPE_INT_ARGB);
            setFocused(true);
        }
        
        thumbSize.width = thumbImage.getWidth(null);
        thumbSize.height = thumbImage.getHeight(null);
        
        thumbRect.width = thumbSize.width;
        thumbRect.height = thumbSize.height;
        
        // The track is the image less one thumb, so the thumb centre can reach both ends, e.g. a
        // 20x200 vertical image with a 20x10 thumb gives a track 190 high starting at y=5,
        // spanning 5 to 195.
        trackRect.width = trackImage.getWidth(null) - thumbRect.width;
        trackRect.height =  trackImage.getHeight(null) - thumbRect.height;
        if (slider.getOrientation() == JSlider.HORIZONTAL) {
            trackRect.x = thumbRect.width / 2;
            trackRect.y = 0;
        } else {
            trackRect.y = thumbRect.height / 2;
            trackRect.x = 0;
        }
        
        // Fixing minimum, maximum and preferred size stops layout managers stretching the
        // component away from the image size.
        slider.setMinimumSize(slider.getSize());
        slider.setMaximumSize(slider.getSize());
        slider.setPreferredSize(slider.getSize());
        
    }

    public final void setTrackOnUrl(URL url) {
        trackOnUrl = url;
    }
    public abstract void setFocused(boolean focused);
    
    @Override
    public void paintFocus(Graphics g) {
        // Redraws the thumb in place of BasicSliderUI's focus rectangle.
        paintThumb(g);
    }

    @Override
    protected TrackListener createTrackListener(JSlider slider) {
        // Swaps in SliderTrackHandler, which sets the focused flag used by every paint method
        // here.
        return new SliderTrackHandler(this);
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);
        // Track and then thumb are drawn last, so the thumb sits on top of whatever super painted.
        paintTrack(g);
        paintThumb(g);
    }
    
    @Override
    public void paintTrack(Graphics g) {
        if (!focused) {
            // Drawn at the origin because calculateContentRect pins the content to 0,0.
            g.drawImage(trackImage, 0, 0, null);
        } else {
            g.drawImage(trackFocusImage, 0, 0, null);
        }
        if (trackOnImage != null) {
            paintTrackOn(g);
        }
    }
    private void paintTrackOn(Graphics g) {
        // Works out a part of the on image and copies that part in place, with source and
        // destination rectangles equal, so the image shows as a partly filled bar.
        int h = trackOnImage.getHeight(null);
        int w = trackOnImage.getWidth(null);
        double min;
        double max;
        double value;
        if (this.slider instanceof DecimalSlider) {
            min = ((DecimalSlider)slider).getScaledMinimum();
            max = ((DecimalSlider)slider).getScaledMaximum();
            value = ((DecimalSlider)slider).getScaledValue();
        } else {
            min = slider.getMinimum();
            max = slider.getMaximum();
            value = slider.getValue();
        }
        
        int c1x = 0;
        int c1y = 0;
        int c2x = w;
        int c2y = h;
        
        // The centre-based bar is used when the range spans zero or mode is 1.
        if ((min < 0.0 && max > 0.0) || (this.mode == 1)) {
            if (mode == 1 && min >= 0.0 && max >= 0.0) {
                // Shifts the value so that the middle of a range at or above zero maps to the
                // centre, e.g. max 10 and value 8 become 3.
                value = value - (max / 2.0);
            }
            if (slider.getOrientation() == JSlider.VERTICAL) {
                int top;
                // Bar length from the centre in pixels, e.g. h=200, max 1, value 0.5 give 50, so
                // rows 50 to 100 are drawn when not inverted.
                top = (int)((value*((double)h)) / 2.0 / max);
                if (slider.getInverted()) {
                    if (top < 0) {
                        c2y = h/2;
                        c1y = c2y + top;
                    } else {
                        c1y = h/2;
                        c2y = c1y + top;
                    }
                } else if (top >= 0) {
                    c2y = h/2;
                    c1y = c2y - top;
                } else {
                    c1y = h/2;
                    c2y = c1y - top;
                }
            } else {
                int left = 0;
                // The divisor is twice max when min is below zero; e.g. w=100, mode 1, range 0 to
                // 10 and value 8 give (8-5)*100/10 = 30, so columns 50 to 80 are drawn.
                left = (int)((value*((double)w)) / ((min < 0.0) ? (2.0 * max) : max));
                if (left >= 0) {
                    c1x = c2x = w/2;
                    c2x = c1x + left;
                } else {
                    c1x = c2x = w/2;
                    c1x = c2x + left;
                }
            }
        } else {
            // Fills from the bottom over the full width, e.g. h=200, range 0 to 10 and value 2.5
            // give c1y=150, so rows 150 to 200 are drawn.
            c1y = h - (int)(((value - min)*((double)h)) / (max-min));
        }
        g.drawImage(trackOnImage, c1x, c1y, c2x, c2y, c1x, c1y, c2x, c2y, null);
    }
    public final Point getThumbLocation() {
        // Uses the same formula as the vertical branch of paintThumb, so it matches where a
        // vertical thumb is drawn.
        Point p = new Point(0,0);
        Image i = thumbImage;
        if (focused) {
            i = thumbFocusImage;
        }
        p.x = (trackImage.getWidth(null)/2) - (i.getWidth(null) / 2);
        p.y = yPositionForValue(slider.getValue()) - (i.getHeight(null) / 2) - 1;
        return p;
    }
    
    public final java.awt.Image getThumbImage() {
        Image i = thumbImage;
        if (focused) {
            i = thumbFocusImage;
        }
        return i;
    }
    
    
    @Override
    public void paintThumb(Graphics g) {
        Image i = thumbImage;
        if (focused) {
            i = thumbFocusImage;
        }

        if (slider.getOrientation() == JSlider.VERTICAL) {
            g.drawImage(i, 
                (trackImage.getWidth(null)/2) - (i.getWidth(null) / 2),
                yPositionForValue(slider.getValue()) - (i.getHeight(null) / 2) - 1, 
                       null);
        } else {
            int y = (trackImage.getHeight(null)/2) - (i.getHeight(null) / 2);
            // The thumb image is centred on the position BasicSliderUI computes for the value and
            // moved up or left by one pixel.
            g.drawImage(i, xPositionForValue(slider.getValue()) - (i.getWidth(null) / 2) - 1, y,
                        null);
        }

    }

    protected final boolean isOnThumb(Point p) {
        // thumbRect is the one BasicSliderUI places from the current value.
        return thumbRect.contains(p);
    }


	
    /**
     * Calculates the track rectangle from the track image.
     */
    @Override
    protected void calculateTrackRect() {
        super.calculateTrackRect();
        if (trackImage != null) {
        // Without a loaded track image the super sizes stay, but x and y are still forced below.
        trackRect.width = trackImage.getWidth(null) - thumbRect.width;
        trackRect.height =  trackImage.getHeight(null) - thumbRect.height;
        }
        if (slider.getOrientation() == JSlider.HORIZONTAL) {
            trackRect.x = thumbRect.width / 2;
            trackRect.y = 0;
        } else {
            trackRect.y = thumbRect.height / 2;
            trackRect.x = 0;
        }
    }

    /**
     * Calculates the thumb's size.
     */
    @Override
    protected void calculateThumbSize() {
        super.calculateThumbSize();
        if (thumbImage != null) {
            // The thumb rectangle is sized to the unfocused thumb image; the focused image is
            // assumed to be the same size.
            thumbRect.width = thumbImage.getWidth(null);
            thumbRect.height = thumbImage.getHeight(null);
        }
        thumbRect.x = 0;
        thumbRect.y = 0;
    }

    /**
     * Calculates value for contentRect touching the insets.
     */
    @Override
    protected void calculateContentRect() {
        // BasicSliderUI's defaults can replace focusInsets when the UI is installed, so they are
        // zeroed again before each content calculation to keep contentRect flush with the
        // component.
        focusInsets = new Insets(0,0,0,0);
        super.calculateContentRect();
        if (trackImage != null) {
        contentRect.width = trackImage.getWidth(null);
        contentRect.height = trackImage.getHeight(null);
        }
        contentRect.x = 0;
        contentRect.y = 0;
    }

/**
 * Handles the mouse for the skinned slider: a press jumps to the pointer, a drag follows it, a
 * double click or another button resets, and a shift release restores the start value.
 */
static final class SliderTrackHandler extends BasicSliderUI.TrackListener {

	private SkinSliderUI ui;
	
	/**
	 * Distance between the press point and the thumb centre, kept so the thumb does not jump under
	 * the pointer while dragging.
	 */
	private transient int dragOffset;
	/**
	 * Value at the left-button press, restored by a shift-left release.
	 */
	private transient int startValue;
	
	public SliderTrackHandler(SkinSliderUI ui) {
		// TrackListener is an inner class of BasicSliderUI and needs the UI as its enclosing instance
		ui.super();
		this.ui = ui;
	}
	
	@Override
	public final boolean shouldScroll(int direction) {
		return true;
	}
	
	@Override
	public final void mouseEntered(MouseEvent e) {
		// Hover selects the focus images; the repaint makes the change show at once.
		ui.focused = true;
		ui.slider.repaint();
	}
	
	@Override
	public final void mouseExited(MouseEvent e) {
		ui.focused = false;
		ui.slider.repaint();
	}
	
	@Override
	public final void mouseMoved(MouseEvent e) { }
	
	@Override
	public final void mousePressed(MouseEvent e) {
		if(!ui.slider.isEnabled()) {
			return;
		}
		// A shift double click is handled like a single click; a plain double click resets the
		// slider instead.
		if(e.getClickCount() < 2 || e.isShiftDown()) {
			if(SwingUtilities.isLeftMouseButton(e)) {
				startValue = ui.slider.getValue();

				if(ui.isOnThumb(e.getPoint())) {
					if(ui.slider.getOrientation() == JSlider.HORIZONTAL) {
						// Only the coordinate along the slider's axis matters, e.g. pressing 3
						// pixels below a vertical thumb's centre gives an offset of 3.
						dragOffset = e.getX() - (int) ui.thumbRect.getCenterX();
					} else {
						dragOffset = e.getY() - (int) ui.thumbRect.getCenterY();
					}
				} else {
					// A press off the thumb jumps the value to the pointer, and with no offset a
					// following drag keeps the thumb centred under it.
					dragOffset = 0;
					setValueAt(e.getX(), e.getY());
				}
			}
		} else {
			if(ui.slider instanceof Refreshable) {
				((Refreshable) ui.slider).reset();
			}	
		}
	}	
	
	@Override
	public final void mouseReleased(MouseEvent e) {	
		if(ui.slider.isEnabled()) {
			if(e.getClickCount() < 2) {			
				if(SwingUtilities.isLeftMouseButton(e)) {
					// Releasing with shift held undoes the press or drag by going back to
					// startValue.
					if(e.isShiftDown()) {
						ui.slider.setValue(startValue);
					} else {
						if(!ui.isOnThumb(e.getPoint())) {
							setValueAt(e.getX(), e.getY());
						}
					}
				} else {
					// A release of any button other than the left one resets a slider that
					// implements Refreshable.
					if(ui.slider instanceof Refreshable) {
						((Refreshable) ui.slider).reset();
					}				
				}
								
				ui.slider.repaint();
			}
		}
		// Runs on every release, even on a disabled slider or a double click, so a drag never
		// leaves the slider marked as adjusting.
		ui.slider.setValueIsAdjusting(false);
	}

	@Override
	public final void mouseDragged(MouseEvent e) {
		if(ui.slider.isEnabled()) {
			ui.slider.setValueIsAdjusting(true);
			// The offset comes off both coordinates, but setValueAt reads only the one for the
			// slider's orientation.
			setValueAt(e.getX() - dragOffset, e.getY() - dragOffset);
		}
	}

	/** Sets the slider to the value at x on a horizontal slider, at y on a vertical one. */
	private void setValueAt(int x, int y) {
		if(ui.slider.getOrientation() == JSlider.HORIZONTAL) {
			ui.slider.setValue(ui.valueForXPosition(x));
		} else {
			ui.slider.setValue(ui.valueForYPosition(y));
		}
	}
	
}
}
