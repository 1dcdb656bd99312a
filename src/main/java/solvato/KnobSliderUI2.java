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
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

/** This UI implementation paints a slider as a knob.
 * 
 * The following styles are supported:
 * <ul><li>knob (0): a rotated thumb image on top of an arc</li>
 * <li>indicator (1): a line drawn from the center of the knob</li>
 * <li>filmstrip (2): one frame of a filmstrip image per value</li></ul>
 */
public final class KnobSliderUI2 extends BasicSliderUI //NOPMD
{
    /**
     * Images are loaded only in installDefaults, so the URLs, style and frame count must be set
     * before the slider installs this UI.
     */
    private Image trackImage;
    private Image trackOnImage;
    private Image thumbImage;
    private Image focusImage;
    private Shape clipShape;    
    private Color indicatorColor = Color.white;
    private int stepCount;
    private Logger logger;    

    /**
     * Set by the track listener. It selects the focus image instead of the track image for the
     * filmstrip style.
     */
    boolean focused=false;

    private static int STYLE_KNOB = 0;
    private static int STYLE_INDICATOR = 1;
    private static int STYLE_FILMSTRIP = 2;

    // Variables for arc modes

    private int arcStart = 45;
    private int sweepAngle = 270;
    /**
     * Rotation pivot of the thumb and start point of the indicator line, in component pixels.
     */
    private Point center = new Point(25, 25);
    
    /**
     * 0 knob, 1 indicator, 2 filmstrip. The switches below compare against these literals, not the
     * STYLE_ constants, so both must stay in agreement.
     */
    private int style = 0;
    private int indicatorLength = 7;
    /**
     * Degrees. In paintIndicator 0 points straight down and angles grow clockwise, so 36 to 324
     * leaves a 72 degree gap at the bottom.
     */
    private int minAngle = 36;
    private int maxAngle = 324;
    private BasicStroke indicatorStroke = new BasicStroke(2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL);

    /** The URL of the filmstrip image */
    private URL trackUrl;
    
    private URL trackOnUrl;
    
    private URL focusUrl;
    
    

    private URL thumbUrl;
    private Rectangle thumbBounds = new Rectangle(0, 0, 0, 0);

    // Two modes of arc drawing are supported
    private static int MODE_NORMAL = 0;
    private static int MODE_INVERTED = 1;

    /** The arc mode. A value of 1 is bipolar, 0 is unipolar. */
    private int arcMode=0;

    /**
     * Cached by updateSizes at install time. Later changes to the slider range are not seen by
     * paintArc until the UI is installed again.
     */
    private int maxValue;
    private int minValue;    
    private int arcDiameter; // Diameter of Arc
    private int frameWidth;
    private int frameHeight;
    /**
     * Must be positive before a filmstrip-style UI is installed, because installDefaults divides
     * the image size by it.
     */
    private int frameCount;
    private boolean horizontalFrames;

    // Mouse drag state, maintained by the track listener
    int dragStart;
    int dragStartValue = 0;
    boolean dragging = false;
    /**
     * Scales mouse movement in pixels before it is turned into a value change.
     */
    double dragSensitivity = 0.7;

    /**
     * Returns the arcMode
     * @return int
     */
    private int getArcMode()
    {
        return arcMode;
    }

    /**
     * Sets the arcMode
     * @param arcMode The arcMode to set
     */
    public void setArcMode(int arcMode)
    {
        this.arcMode = arcMode;
    }

  
    
    /**
     * Create a new KnobSliderUI2 for the specified slider.
     * @param b The associated slider component
     */
    public KnobSliderUI2(JSlider b)
    {
        super(b);
        slider = b;
        logger = Logger.getLogger(getClass().getName());
        focusInsets = new Insets(0, 0, 0, 0);
    }

    /**
     * Returns the sweepAngle in degrees
     * @return int
     */
    private int getSweepAngle()
    {
        return sweepAngle;
    }

    /**
     * Sets the sweepAngle in degrees
     * @param sweepAngle The sweepAngle to set
     */
    public void setSweepAngle(int sweepAngle)
    {
        this.sweepAngle = sweepAngle;
    }

    /**
     * Returns the center
     * @return java.awt.Point
     */
    private Point getCenter()
    {
        return center;
    }

    /**
     * Sets the center
     * @param center The center to set
     */
    public void setCenter(Point center)
    {
        this.center = center;
    }

    /**
     * Returns the style
     * @return int
     */
    public int getStyle()
    {
        return style;
    }

    /**
     * Sets the style
     * @param style The style to set
     */
    public void setStyle(int style)
    {
        this.style = style;
    }

    /* (non-Javadoc)
     * @see javax.swing.plaf.basic.BasicSliderUI#installDefaults(javax.swing.JSlider)
     */
    @Override
    protected void installDefaults(JSlider slider)
    {
        this.slider = slider;
        super.installDefaults(slider);

        focusInsets = new Insets(0, 0, 0, 0);
        // Number of distinct values, for example 0..127 gives 128. It is used as a divisor by the
        // paint methods.
        stepCount = slider.getMaximum() - slider.getMinimum() + 1;

        // load images
        MediaTracker tracker;

        logger.info("Loading Images...");
        tracker = new MediaTracker(slider);
        Toolkit.getDefaultToolkit();

        logger.info("Loading KnobTrack from "+trackUrl);
        trackImage = ImageLoader.loadImage(trackUrl);
        tracker.addImage(trackImage, 1);
 
        // The lit track image is optional, and only this image is loaded conditionally.
        if(trackOnUrl!=null)
        {
          logger.info("Loading KnobTrackOn from "+trackOnUrl);
          trackOnImage = ImageLoader.loadImage(trackOnUrl);
          tracker.addImage(trackOnImage, 2);
        }

        logger.info("Loading KnobTrackFocus from "+focusUrl);
        focusImage = ImageLoader.loadImage(focusUrl);
        tracker.addImage(focusImage, 3);
        
        // Only the knob style loads a thumb image, so thumbImage stays null for the other styles.
        switch(style)
        {
        case 0:
        {
            logger.info("Loading KnobThumb from "+thumbUrl);
            thumbImage = ImageLoader.loadImage(thumbUrl);
            tracker.addImage(thumbImage, 4);
            break;
        }
        
        default:
            // the other styles have no thumb image
            break;
        }
        
        try {
            // Blocks until all images are loaded, so the getWidth and getHeight calls below return
            // real sizes instead of -1. On interrupt the warning is logged and installation
            // continues.
            tracker.waitForAll();
        }
        catch (InterruptedException ex) {
            logger.log(Level.WARNING, "", ex);
        }

        // prepare filmstrip variables
        switch(style)
        {
        case 0:
        {
            thumbBounds.width = thumbImage.getWidth(null);
            thumbBounds.height = thumbImage.getHeight(null);          
            break;
        }
                
        case 2:
        {
            // horizontal or vertical film strip?
            int width = trackImage.getWidth(null);
            int height = trackImage.getHeight(null);
            
            // The strip direction follows the longer side. For example, a 50x500 image with 10
            // frames is vertical with 50x50 frames.
            if (width > height) { // horizontal                
              frameWidth = width / frameCount;
              frameHeight = height;              
              horizontalFrames = true;
            }
            else 
            { // vertical
              frameHeight = height / frameCount;
              frameWidth = width;  
              horizontalFrames = false;            
            }            
            break;
        }        
        }

        // the widget takes the dimensions of the track image
        slider.setSize(trackImage.getWidth(null), trackImage.getHeight(null));      
        // Preferred, minimum and maximum sizes all equal the track image size, so layouts never
        // resize the widget.
        slider.setPreferredSize(slider.getSize());
        slider.setMinimumSize(slider.getSize());
        slider.setMaximumSize(slider.getSize());

        this.updateSizes();
    }

    
    /* (non-Javadoc)
     * @see javax.swing.plaf.basic.BasicSliderUI#createTrackListener(javax.swing.JSlider)
     */
    @Override
    protected TrackListener createTrackListener(JSlider slider)
    {
        // Replaces the default click-to-position handling with drag-based value changes.
        return new KnobTrackListener2(this, slider);
    }

    /* (non-Javadoc)
     * @see javax.swing.plaf.basic.BasicSliderUI#calculateTrackRect()
     */
    @Override
    protected void calculateTrackRect()
    {
        // The track is pinned to the origin at the image size, whatever insets the base class
        // computed.
        super.calculateTrackRect();
        trackRect.width = trackImage.getWidth(null);
        trackRect.height = trackImage.getHeight(null);        
        trackRect.x = 0;
        trackRect.y = 0;
    }

    /**
     * Returns the width of the track
     * @return int
     */
    private int getTrackWidth()
    {
        return trackImage.getWidth(null);        
    }
    
    
    /* (non-Javadoc)
     * @see javax.swing.plaf.basic.BasicSliderUI#paint(java.awt.Graphics, javax.swing.JComponent)
     */
    @Override
    public void paint(Graphics g, JComponent c)
    {
        // Nothing is painted until installUI has run.
        if ((slider == null) || (insetCache == null)) { return; }
        super.paint(g, c);
        // Painted after super.paint for every style, so the line lies above the track and the
        // thumb.
        paintIndicator(g);
    }

    /* (non-Javadoc)
     * @see javax.swing.plaf.basic.BasicSliderUI#paintTrack(java.awt.Graphics)
     */
    @Override
    public void paintTrack(Graphics g)
    {  
       switch(style) 
       {
   
           // The frame itself shows the knob, so this style gets no separate thumb.
           case 2: paintFilmstrip(g);
                   break;
             
           default :
             this.paintArc(g);             
       }        
    }

    
    /* (non-Javadoc)
     * @see javax.swing.plaf.basic.BasicSliderUI#paintThumb(java.awt.Graphics)
     */
    @Override
    public void paintThumb(Graphics g)
    {
        switch(style)
        {            
        case 0 :
            paintRotatedThumb(g);
            break;
            
        case 1 :
            this.paintIndicator(g);
            break;
            
        default:
            break;
                                
        }
    }

    private void updateSizes()
    {
  
        // The arc fits in a square whose side is the track image width.
        arcDiameter = trackImage.getWidth(null);
        maxValue = slider.getMaximum();
        minValue = slider.getMinimum();
          
    }
    
    /**
     * Paint the arc using the width of the track image as diameter and the value of the slider as arc length.
     * @param g The graphics context
     * @see #setArcMode(int)
     */
    private void paintArc(Graphics g)
    {   

        Graphics2D g2d = (Graphics2D)g;
        g2d.addRenderingHints(Theme.getInstance().renderingHints);     
        
        Shape oldClip = g2d.getClip();

        // Algorithm
        //   1. Paint the empty knob
        //   2. Draw a pie using the graphics primitive Arc2D
        //   3. Clip using a horizontally flipped version of the generated pie
        //   4. Draw the knob on top
      
        g2d.drawImage(trackImage, 0, 0, null);

        int value = 0;
        value = slider.getValue();

        // Bipolar mode shifts the value so the middle of the range is zero and the arc starts at
        // -90. With range 0..100, a value of 25 becomes -25, and the negative length sweeps the
        // other way.
        if (arcMode == MODE_INVERTED)
        {
            value = value - (maxValue - minValue) / 2;
            arcStart = -90;
        }
        else
        {
            arcStart = 45;
        }

        // Integer arithmetic divided by the maximum, not by the range. For example, value 64, max
        // 127 and sweep 270 give 17280/127 = 136 degrees. A maximum of 0 throws
        // ArithmeticException.
        int arcLength = value * sweepAngle / maxValue;
        Arc2D.Double arc = new Arc2D.Double(0, 0, arcDiameter, arcDiameter, 0, arcLength, Arc2D.PIE);
        double width = arc.getWidth();
        double startAngle = Math.toRadians(arcStart);
        // tiny offset of the start angle in normal mode
        if (arcStart == 45)
        {
            startAngle+=5e-16;           
        }
        // Arc2D angles run counterclockwise. Mirroring around the vertical axis makes the pie grow
        // clockwise, and translating by the width moves the mirrored shape back into 0..width.
        AffineTransform flipTransform = AffineTransform.getScaleInstance(-1.0, 1.0);
        flipTransform.rotate(startAngle, arc.getWidth() / 2, arc.getHeight() / 2);
        g2d.translate(width, 0);
        g2d.clip(flipTransform.createTransformedShape(arc));
        // The clip is already fixed in device space, so undoing the translation does not move it
        // but does realign the image drawn next.
        g2d.translate(-1 * width, 0);

      
        // Only the pie-shaped part of the lit image shows through the clip.
        g2d.drawImage(trackOnImage, 0, 0, null);
      
        // restore the original clipping shape for subsequent drawings
        g2d.setClip(oldClip);

    }

    /**
    * Paint the rotated thumb (knob) on top of the track (arc) using antialiasing.
    * @param g
    */
    private void paintRotatedThumb(Graphics g) //NOPMD
    {        
        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);  

        // Integer division happens before the result is widened. For example, value 64 with 128
        // steps gives 50, and the angle below becomes 270*50/128 = 105.47 degrees.
        double percent2 = slider.getValue() * 100 / stepCount;

        if (style == STYLE_KNOB) {   
            
            double angleDisplacement = sweepAngle * percent2 / stepCount;         

            g2d.rotate(Math.toRadians(angleDisplacement), center.x, center.y);
            // shift the image so that its center lies on the rotation center
            g2d.translate(-thumbBounds.width / 2, -thumbBounds.height / 2);          
            // Draw the rotated image
            g2d.drawImage(thumbImage, center.x, center.y, null);
            // Translation and rotation are undone in reverse order, so the context is left as it
            // was for later painting.
            g2d.translate(thumbBounds.width / 2, thumbBounds.height / 2);
            g2d.rotate(Math.toRadians(-angleDisplacement), center.x, center.y);            

        }
    }

    /**
     * Draw a line starting from the center of the knob with given length and of given width.
     * @param g The graphics context
     */
    private void paintIndicator(Graphics g) //NOPMD
    {
        Graphics2D g2d = (Graphics2D)g;
        double value = slider.getValue();             
        // For example, value 64, 128 steps and angles 36..324 give 64*288/128+36 = 180, so the
        // line points straight up.
        int angle = (int)(value*(maxAngle-minAngle)/stepCount + minAngle);

        int x = center.x;
        int y = center.y;

        double angleRad = Math.toRadians(angle);
        
        // Screen y grows downward, so angle 0 points down and 90 points left. The casts truncate
        // toward zero.
        x -= (int)(Math.sin(angleRad)*indicatorLength);
        y += (int)(Math.cos(angleRad)*indicatorLength);
        
        g2d.setRenderingHint(
            RenderingHints.KEY_ANTIALIASING,
            RenderingHints.VALUE_ANTIALIAS_ON);
        
        g2d.setColor(indicatorColor);
        g2d.setStroke(indicatorStroke);
        g2d.drawLine(center.x, center.y, x, y);
        
    }

    private int valueToAngle(double value)
    {
        return (int)(value*(maxAngle-minAngle)/stepCount + minAngle);
    }

    private int valueToAngleAlt(double value)
    {
        return (int)(value*(maxAngle-minAngle)/stepCount + minAngle);
    }

    /**
     * Paints the image that is displayed while hovering over the knob
     * @param g The graphics context
     */
    private void paintFocusImage(Graphics g)
    {        
        g.drawImage(focusImage, 0, 0, null);        
    }


    private void paintFilmstrip(Graphics g)
    {
        Graphics2D g2d = (Graphics2D)g;
        Image img;

        // index of the frame matching the current value
        int frame = slider.getValue() * (frameCount-1) / Math.max(stepCount - 1, 1);
        
        if(focused)
        {
          // The focus image is used as a whole strip, so it must have the same frame layout as the
          // track image.
          img = focusImage;
        }
        else
        {
          img = trackImage;
        }               
        
        // The following two statements ensure that the painted frame won't exceed the dimension of images showing LED arrays
        // In this way the layers won't be transparent, that is the parent background won't be visible
        g2d.clipRect(0,0,frameWidth,frameHeight);
        
        if (horizontalFrames) {
            // Shifts the strip so the wanted frame lands at the origin, and the clip hides the
            // other frames.
            g2d.drawImage(img, -(frame * frameWidth), 0, null);
        }
        else {
            g2d.drawImage(img, 0, -(frame * frameHeight), null);
        }        
    }
    
    /* (non-Javadoc)
     * @see javax.swing.plaf.basic.BasicSliderUI#paintFocus(java.awt.Graphics)
     */
    @Override
    public void paintFocus(Graphics g)
    {
        // Focus is shown by painting the thumb again instead of drawing a focus rectangle.
        paintThumb(g);
    }

    /**
     * Sets the URL for the main knob image.
     * @param url The URL of the image file
     */
    public void setTrackUrl(URL url)
    {
        this.trackUrl = url;
    }

    /**
     * Sets the URL for the focus image.
     * @param url The URL of the image file
     */
    public void setFocusUrl(URL url)
    {
        this.focusUrl = url;
    }

    /**
     * Sets the URL for the thumb image.
     * @param url The URL of the image file
     */
    public void setThumbUrl(URL url)
    {
        this.thumbUrl = url;
    }

    /**
     * Sets the thumbBounds
     * @param thumbBounds The thumbBounds to set
     */
    private void setThumbBounds(Rectangle thumbBounds)
    {
        this.thumbBounds = thumbBounds;
    }

    /**
     * Returns the minAngle
     * @return int
     */
    private int getMinAngle()
    {
        return minAngle;
    }

    /**
     * Returns the maxAngle
     * @return int
     */
    private int getMaxAngle()
    {
        return maxAngle;
    }

    /**
     * Sets the minAngle
     * @param minAngle The minAngle to set
     */
    public void setMinAngle(int minAngle)
    {
        this.minAngle = minAngle;
    }

    /**
     * Sets the maxAngle
     * @param maxAngle The maxAngle to set
     */
    public void setMaxAngle(int maxAngle)
    {
        this.maxAngle = maxAngle;
    }

    /**
     * Sets the indicator color.
     * @param c The Color value
     */
    public void setIndicatorColor(Color c)
    {
        this.indicatorColor = c;
    }

    /**
    * Sets the indicator width.
    * @param w The width value
    */
   public void setIndicatorWidth(float w)
   {
       // The join style has no effect on a single straight line.
       this.indicatorStroke = new BasicStroke(w, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER);
   }

   public void setFrameCount(int count)
   {
      this.frameCount = count;
   }
   
   /**
    * Same effect as setTrackUrl.
    */
   public void setTrackUrlCopy(URL trackUrl)
   {
     this.trackUrl = trackUrl;
   }
   
   public void setFocusUrlCopy(URL focusUrl)
   {
     this.focusUrl = focusUrl;
   }

    /**
     * Sets the indicatorLength
     * @param indicatorLength The indicatorLength to set
     */
    public void setIndicatorLength(int indicatorLength)
    {
        this.indicatorLength = indicatorLength;
    }

    public void setTrackOnUrl(URL trackOnUrl)
    {
      this.trackOnUrl = trackOnUrl;
    }   
}
