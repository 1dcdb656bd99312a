/*
 * Skins a JSlider with bitmap images: a track, a hover variant of the track, an optional "on"
 * overlay clipped to show the current value, and a thumb with a hover variant. installUI either
 * loads these images from URLs (images mode) or allocates translucent buffers the size of the
 * slider and has the subclass draw them through renderTrackImage (paint mode, the starting mode
 * for both thumb and track). The geometry overrides derive the content, thumb and track rectangles
 * from the image sizes, and paint draws the track, the clipped overlay and then the thumb. The
 * nested track listener shares the hovered flag with the painting code and turns presses and drags
 * into slider values.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;
import javax.swing.SwingUtilities;

public abstract class ImageSliderUI2 extends BasicSliderUI
{

    /**
     * Mode names compared with equals against thumbMode and trackMode in installUI; any other
     * value skips both branches for that part.
     */
    private static String PAINT_MODE = "paint";
    private static String IMAGES_MODE = "images";

    /**
     * Values for fillMode; VERTICAL makes paintClippedTrackOn fill outward from the middle of the
     * track even when the range has no negative part.
     */
    private static int HORIZONTAL = 0;
    private static int VERTICAL = 1;
    private String thumbMode = PAINT_MODE;
    private String trackMode = PAINT_MODE;

    private int fillMode = HORIZONTAL;

    private String getThumbMode() {
        return thumbMode;
    }

    private void setThumbMode( String thumbMode ) {
        this.thumbMode = thumbMode;
    }

    private String getTrackMode() {
        return trackMode;
    }

    private void setTrackMode( String trackMode ) {
        this.trackMode = trackMode;
    }

    private int getFillMode() {
        return fillMode;
    }

    private void setFillMode( int fillMode ) {
        this.fillMode = fillMode;
    }

    protected Image trackImage;
    private Image trackOnImage;
    protected Image trackOverImage;
    protected Image thumbImage;
    private Image thumbFocusImage;

    /**
     * Set and cleared by the track listener on mouse enter and exit; selects the over track image
     * and the focus thumb image when painting.
     */
    protected boolean hovered = false;
    private URL trackUrl;
    private URL trackOverUrl;
    private URL thumbUrl;
    private URL thumbFocusUrl;
    private URL trackOnUrl;

    /**
     * Sized to the thumb image in installUI; subclasses read its height to keep drawing inside the
     * thumb's half-height margins.
     */
    protected Rectangle thumbBounds = new Rectangle( 0, 0, 0, 0 );
    private int cachedValue;
    protected RenderingHints renderingHints;

    /**
     * Colours a subclass may use when rendering the track buffers in paint mode.
     */
    protected Color backgroundColor = Color.white;
    protected Color foregroundColor = Color.red;
    
    private Logger logger;

    public ImageSliderUI2( JSlider b )
    {
        super( b );
        this.slider = b;
        // Named after the runtime subclass, so each concrete UI logs under its own name.
        this.logger = Logger.getLogger( this.getClass().getName() );

        // Zero focus insets so no space is reserved around the images for a focus outline.
        this.focusInsets = new Insets( 0, 0, 0, 0 );
    }

    private Image currentThumbImage()
    {
        Image i = thumbImage;
        if ( hovered )
        {
            i = thumbFocusImage;
        }
        return i;
    }

    private void setThumbFocusUrl( URL thumbFocusUrl )
    {
        this.thumbFocusUrl = thumbFocusUrl;
    }

    private void setThumbUrl( URL thumbUrl )
    {
        this.thumbUrl = thumbUrl;
    }

    private void setTrackOverUrl( URL trackOverUrl )
    {
        this.trackOverUrl = trackOverUrl;
    }

    private void setTrackOnUrl( URL trackOnUrl )
    {
        this.trackOnUrl = trackOnUrl;
    }

    private void setTrackUrl( URL trackUrl )
    {
        this.trackUrl = trackUrl;
    }

    private void setThumbBounds( Rectangle thumbBounds )
    {
        this.thumbBounds = thumbBounds;
    }

    @Override
    protected void calculateContentRect()
    {
        // The insets are reset before the superclass computes the content area so it is not shrunk
        // by focus space.
        focusInsets = new Insets( 0, 0, 0, 0 );
        super.calculateContentRect();
        // With a track image, the content area takes the image's size and is pinned to the
        // component origin.
        if ( trackImage != null )
        {
            contentRect.width = trackImage.getWidth( null );
            contentRect.height = trackImage.getHeight( null );
        }

        contentRect.x = 0;
        contentRect.y = 0;
    }

    @Override
    protected void calculateThumbSize()
    {
        super.calculateThumbSize();

        // The thumb takes its image's size; its origin is zeroed here and placed later by
        // calculateThumbLocation.
        if ( thumbImage != null )
        {
            thumbRect.width = thumbImage.getWidth( null );
            thumbRect.height = thumbImage.getHeight( null );
        }
        
        thumbRect.x = 0;
        thumbRect.y = 0;
    }

    @Override
    protected void calculateTrackRect()
    {
        super.calculateTrackRect();

        // The track is the image minus one thumb length, shifted by half a thumb along the
        // slider's axis, so the thumb centre stays inside the image. Example: a 200 px wide image
        // with a 20 px thumb gives x 10 and width 180, so the centre runs from 10 to 190.
        if ( trackImage != null )
        {
            trackRect.width = trackImage.getWidth( null ) - thumbRect.width;
            trackRect.height = trackImage.getHeight( null ) - thumbRect.height;
        }

        if ( slider.getOrientation() == JSlider.HORIZONTAL )
        {
            trackRect.x = ( thumbRect.width / 2 );
            trackRect.y = 0;
        }
        else
        {
            trackRect.x = 0;
            trackRect.y = ( thumbRect.height / 2 );
        }
    }

    @Override
    protected void calculateGeometry()
    {
        // Order matters: thumb size comes first because calculateTrackRect subtracts it, and the
        // thumb location comes last because it maps the value into the finished trackRect.
        calculateThumbSize();
        calculateTrackBuffer();
        calculateTrackRect();
        calculateTickRect();
        calculateLabelRect();
        calculateFocusRect();
        calculateContentRect();
        calculateThumbLocation();
    }

   

    @Override
    protected BasicSliderUI.TrackListener createTrackListener( JSlider slider )
    {
        // BasicSliderUI installs this as the slider's mouse and motion listener, so the handlers
        // below take the place of the base press and drag handling.
        return new ImageSliderTrackListener( this );
    }

    public abstract void refresh();

    /**
     * Places the thumb the same way as the vertical branch of paintThumb: centred across the track
     * image and centred on the value's y position, less one pixel.
     */
    private Point computeThumbLocation()
    {
        Point loc = new Point( 0, 0 );

        Image thumbImageToUse = thumbImage;
        if ( hovered )
        {
            thumbImageToUse = thumbFocusImage;
        }
        loc.x = trackImage.getWidth( null ) / 2 - thumbImageToUse.getWidth( null ) / 2;
        int yPos = yPositionForValue( slider.getValue() );
        loc.y = yPos - ( thumbImageToUse.getHeight( null ) / 2 ) - 1;
        return loc;
    }

    private int getTrackImageWidth()
    {
        return trackImage.getWidth( null );
    }

    /**
     * Requires the slider to be a DecimalSlider; for any other slider the cast throws
     * ClassCastException.
     */
    private double currentValue()
    {
        return ( ( DecimalSlider ) slider ).getScaledValue();
    }

    @Override
    public void installUI( JComponent c )
    {
        this.focusInsets = new Insets( 0, 0, 0, 0 );
        // super.installUI runs its geometry pass before any image below is loaded or allocated in
        // this call.
        super.installUI( c );

        int max = slider.getMaximum();
        int min = slider.getMinimum();

        logger.info( "Loading Images..." );

        // Missing hover and "on" URLs fall back to the base thumb or track URL, so those variants
        // repeat the base image when no URL of their own was set.
        if ( thumbFocusUrl == null )
        {
            thumbFocusUrl = thumbUrl;
        }

        if ( trackOverUrl == null )
        {
            trackOverUrl = trackUrl;
        }
        if ( trackOnUrl == null )
        {
            trackOnUrl = trackUrl;
        }

        if ( thumbMode.equals( IMAGES_MODE ) ) {
            if ( thumbUrl == null )
            {
                logger.info( "Failed loading slider thumb image" );
            }
            else
            {
                thumbImage = ImageUtils.loadCachedImage( thumbUrl );
                logger.fine( "PitchThumb image loaded: " + thumbImage );
                thumbFocusImage = ImageUtils.loadCachedImage( thumbFocusUrl );
                logger.fine( "PitchThumbFocus image loaded: " + thumbFocusImage );
            }
        } else if ( thumbMode.equals( PAINT_MODE ) )  {
        }

        if ( trackMode.equals( IMAGES_MODE ) ) {
            if ( trackUrl == null )
            {
                logger.info( "Failed loading slider track" );
            }
            else
            {
                trackImage = ImageUtils.loadCachedImage( trackUrl );
                logger.fine( "trackImg image loaded: " + trackImage );
                trackOverImage = ImageUtils.loadCachedImage( trackOverUrl );
                logger.fine( "trackOverImg image loaded: " + trackOverImage );
                if ( trackOnUrl != null )
                {
                    trackOnImage = ImageUtils.loadCachedImage( trackOnUrl );
                    logger.fine( "trackOnImg image loaded: " + trackOnImage );
                }
                // Images mode sizes the slider to the track image; a horizontal slider is made as
                // tall as the thumb if that is taller, which needs thumbImage to be loaded
                // already.
                if ( slider.getOrientation() == JSlider.HORIZONTAL )
                {
                    int h = trackImage.getHeight( null );
                    int w = trackImage.getWidth( null );
                    if ( thumbImage.getHeight( null ) > trackImage.getHeight( null ) )
                    {
                        h = thumbImage.getHeight( null );
                    }
                    slider.setSize( w, h );
                }
                else
                {
                    slider.setSize( trackImage.getWidth( null ), trackImage.getHeight( null ) );
                }
            }
        } else if ( trackMode.equals( PAINT_MODE ) ) {
            // Each buffer is allocated at the slider's current size before its render call, since
            // renderTrackImage draws into the existing buffer; false fills trackImage, true fills
            // trackOverImage.
            trackImage = ImageUtils.createCompatibleImage( slider, slider.getWidth(), slider.getHeight(), Transparency.TRANSLUCENT );
            renderTrackImage( false );

            trackOverImage = ImageUtils.createCompatibleImage( slider, slider.getWidth(), slider.getHeight(), Transparency.TRANSLUCENT );
            renderTrackImage( true );
        }
        // Both thumbImage and trackImage must be non-null here; the thumb and track rectangles are
        // set from them just as the geometry overrides do.
        thumbBounds.width = thumbImage.getWidth( null );
        thumbBounds.height = thumbImage.getHeight( null );
        thumbRect.width = thumbBounds.width;
        thumbRect.height = thumbBounds.height;
        trackRect.width = trackImage.getWidth( null ) - thumbRect.width;
        trackRect.height = trackImage.getHeight( null ) - thumbRect.height;
        if ( slider.getOrientation() == JSlider.HORIZONTAL )
        {
            trackRect.x = ( thumbRect.width / 2 );
            trackRect.y = 0;
        }
        else
        {
            trackRect.y = ( thumbRect.height / 2 );
            trackRect.x = 0;
        }

        // Pinning minimum, maximum and preferred size to the current size keeps layout managers
        // from stretching the images.
        slider.setMinimumSize(slider.getSize());
        slider.setMaximumSize(slider.getSize());
        slider.setPreferredSize(slider.getSize());
    }

    public abstract void renderTrackImage( boolean over );

    protected final boolean isOverThumb( java.awt.Point p )
    {
        boolean res = thumbRect.contains( p );
        return res;
    }

    @Override
    public void paint( Graphics g, JComponent c )
    {
        // The track is drawn before the thumb so the thumb stays on top of the overlay.
        super.paint( g, c );
        paintTrack( g );
        paintThumb( g );
    }

    @Override
    public void paintTrack( Graphics g )
    {

        Graphics2D g2d = ( Graphics2D ) g;

        // Hover swaps the whole track for its over variant; in images mode that is the base track
        // when no over URL was set.
        if ( ! hovered ) {
            g.drawImage( trackImage, 0, 0, null );
        } else {
            g.drawImage( trackOverImage, 0, 0, null );
        }
        if ( trackOnImage != null )
        {
            paintClippedTrackOn( g2d );
        }
    }

    private void paintClippedTrackOn( Graphics2D g2d )
    {
        int heightOn = trackOnImage.getHeight( null );
        int widthOn = trackOnImage.getWidth( null );

        // Range and value come from the scaled DecimalSlider accessors when the slider is one,
        // else from the integer model as doubles.
        DecimalSlider ds = null;

        if ( slider instanceof DecimalSlider ) {
            ds = ( DecimalSlider ) slider;
        }

        double maxDouble =  ds != null ? ds.getScaledMaximum() : slider.getMaximum();
        double minDouble =  ds != null ? ds.getScaledMinimum() : slider.getMinimum();

        double value =  ds != null ? ds.getScaledValue() : slider.getValue();

        // Centred fill is chosen when the range spans zero or fillMode is VERTICAL; for a
        // non-negative range under VERTICAL the value is first shifted down by half the maximum so
        // the middle of the range becomes zero. Example: max 10 and value 8 become 3.
        if ( ( minDouble < 0 && maxDouble > 0 ) || fillMode == VERTICAL ) {
            if ( fillMode == VERTICAL && minDouble >= 0 && maxDouble >= 0 ) {
                value = value - maxDouble / 2.0;
            }
            if ( slider.getOrientation() == JSlider.VERTICAL ) {

                // Vertical: half the height stands for the maximum; positive values clip upward
                // from the middle, negative ones downward. Example: heightOn 200, max 10, value 5
                // gives 50, clip y 50 height 50; value -5 gives clip y 100 height 50.
                int clipValOn = ( int )( value * heightOn / 2.0 / maxDouble );

                if ( clipValOn >= 0 ) {
                    g2d.clipRect( 0, heightOn / 2 - clipValOn, widthOn, clipValOn );
                } else {
                    g2d.clipRect( 0, heightOn / 2, widthOn, Math.abs( clipValOn ) );
                }

            } else {
                // Horizontal: measured from the middle with the full width standing for the
                // maximum. Example: widthOn 200, max 10, value 5 gives 100, clip x 100 width 100;
                // value -5 gives clip x 0 width 100.
                int clipValOn = ( int ) ( value * widthOn / maxDouble );

                if ( clipValOn >= 0 ) {
                    g2d.clipRect( widthOn / 2, 0, clipValOn, heightOn );
                } else {
                    g2d.clipRect( widthOn / 2 + clipValOn, 0, Math.abs( clipValOn ), heightOn );
                }
            }
        } else {
            // Range without the centred case: the value is divided by max minus min, and a
            // vertical slider fills from the bottom. Example: heightOn 200, min 0, max 10, value 4
            // gives 80, clip y 120 height 80.
            if ( slider.getOrientation() == JSlider.VERTICAL ) {

                int clipValOn = ( int )( value * heightOn / ( maxDouble - minDouble ) );

                g2d.clipRect( 0, heightOn - clipValOn, widthOn, clipValOn );
            } else {
                // Horizontal clips from the value's position to the right edge. Example: widthOn
                // 200, min 0, max 10, value 4 shows the overlay from x 80.
                g2d.clipRect( ( int )( value * widthOn / ( maxDouble - minDouble ) ), 0, widthOn, heightOn );
            }
        }
        
        // Drawn at the origin through the narrowed clip, so only the clipped band of the overlay
        // appears.
        g2d.drawImage( trackOnImage, 0, 0, null );

        // Replaces the narrowed clip with the overlay's full bounds before the thumb is painted on
        // the same Graphics.
        g2d.setClip( 0, 0, widthOn, heightOn );
        
    }

    @Override
    public void paintFocus( Graphics g )
    {
        // Redraws the thumb in place of the default focus outline.
        paintThumb( g );
    }


    @Override
    public void paintThumb( Graphics g )
    {
        Graphics2D g2d = ( Graphics2D ) g;
        Image thumbImageToUse = thumbImage;
        if ( hovered && thumbFocusImage != null )
        {
            thumbImageToUse = thumbFocusImage;
        }
        // The thumb is centred across the track image and on the value position along the axis,
        // shifted one more pixel back. Example: a 40 px wide track image and a 20 px wide thumb
        // give x 10 on a vertical slider.
        if ( slider.getOrientation() == JSlider.VERTICAL )
        {

            int x = trackImage.getWidth( null ) / 2 - thumbImageToUse.getWidth( null ) / 2;
            int y = yPositionForValue( slider.getValue() ) - thumbImageToUse.getHeight( null ) / 2 - 1;

            g2d.drawImage( thumbImageToUse, x, y, null );
        }
        else
        {
            int y = trackImage.getHeight( null ) / 2 - thumbImageToUse.getHeight( null ) / 2;

            g2d.drawImage( thumbImageToUse, xPositionForValue( slider.getValue() ) - thumbImageToUse.getWidth( null ) / 2 - 1, y, null );
        }
    }


/**
 * Holds per-slider drag state: pressOffset for drags that start on the thumb, and the value before
 * a click-to-jump so a shift release can restore it.
 */
static final class ImageSliderTrackListener extends BasicSliderUI.TrackListener
{

    private ImageSliderUI2 owner;
    private transient int pressOffset;
    private transient int previousXValue;
    private transient int previousYValue;


    public ImageSliderTrackListener( ImageSliderUI2 owner )
    {
        // Qualified superclass constructor call binds the inner TrackListener to owner, because
        // this nested class is static.
        owner.super();
        this.owner = owner;
    }

    @Override
    public final boolean shouldScroll( int direction )
    {
        return true;
    }

    @Override
    public final void mouseDragged( java.awt.event.MouseEvent e )
    {
        if ( owner.slider.isEnabled() )
        {
            // Marks the value as adjusting for the whole drag; mouseReleased clears it.
            owner.slider.setValueIsAdjusting( true );
            if ( owner.slider.getOrientation() == JSlider.HORIZONTAL )
            {
                // Subtracting pressOffset keeps the grab point under the cursor. Example: thumb
                // centre 100, press at 106 gives offset 6, and a drag to 150 sets the value for x
                // 144.
                owner.slider.setValue( owner.valueForXPosition( e.getX() - pressOffset ) );
            }
            else
            {
                owner.slider.setValue( owner.valueForYPosition( e.getY() - pressOffset ) );
            }

        }
    }

    @Override
    public final void mouseReleased( java.awt.event.MouseEvent e )
    {
        // Adjusting is cleared before the early return, so a disabled slider or a double click
        // does not leave it set.
        owner.slider.setValueIsAdjusting( false );
        if ( !owner.slider.isEnabled() || e.getClickCount() >= 2 )
        {
            return;
        }

        if ( SwingUtilities.isLeftMouseButton( e ) )
        {
            // Shift with the left button restores the value recorded when the press jumped away
            // from the thumb.
            if ( e.isShiftDown() )
            {
                if ( owner.slider.getOrientation() == JSlider.HORIZONTAL )
                {
                    owner.slider.setValue( previousXValue );
                }
                else
                {
                    owner.slider.setValue( previousYValue );
                }
            } else {
                // A plain left release off the thumb sets the value at the release point.
                if ( ! owner.isOverThumb( e.getPoint() ) )
                {
                    if ( owner.slider.getOrientation() == JSlider.HORIZONTAL )
                    {
                        owner.slider.setValue( owner.valueForXPosition( e.getX() ) );
                    }
                    else
                    {
                        owner.slider.setValue( owner.valueForYPosition( e.getY() ) );
                    }
                }
            }
        }
        else if ( owner.slider instanceof WheelSlider ) {

            ( ( WheelSlider ) owner.slider ).reset();
        }
        owner.slider.repaint();
    }

    @Override
    public final void mouseEntered( java.awt.event.MouseEvent e )
    {
        // The hover flag selects the over images; repainting shows the change at once.
        owner.hovered = true;
        owner.slider.repaint();
    }

    @Override
    public final void mouseExited( java.awt.event.MouseEvent e )
    {
        owner.hovered = false;
        owner.slider.repaint();
    }

    @Override
    public final void mouseMoved( java.awt.event.MouseEvent e )
    {
    }

    @Override
    public final void mousePressed( java.awt.event.MouseEvent e )
    {
        // A double press without shift resets a WheelSlider and skips the left-button handling;
        // with shift it is handled as a normal press.
        if ( e.getClickCount() >= 2 && !e.isShiftDown() )
        {
            if ( owner.slider instanceof WheelSlider ) {

                ( ( WheelSlider ) owner.slider ).reset();
            }
        }
        else if ( SwingUtilities.isLeftMouseButton( e ) )
        {
            if ( owner.isOverThumb( e.getPoint() ) )
            {
                if ( owner.slider.getOrientation() == JSlider.HORIZONTAL )
                {
                    // A press on the thumb records its distance from the thumb centre for
                    // mouseDragged.
                    pressOffset = e.getX() - ( int ) owner.thumbRect.getCenterX();
                }
                else
                {
                    pressOffset = e.getY() - ( int ) owner.thumbRect.getCenterY();
                }
            }
            else
            {
                // Off the thumb the offset is zeroed, the old value is kept for a shift release,
                // and the value jumps to the press point.
                pressOffset = 0;
                if ( owner.slider.getOrientation() == JSlider.HORIZONTAL )
                {
                    previousXValue = owner.slider.getValue();
                    owner.slider.setValue( owner.valueForXPosition( e.getX() ) );
                }
                else
                {
                    previousYValue = owner.slider.getValue();
                    owner.slider.setValue( owner.valueForYPosition( e.getY() ) );
                }

            }
        }
    }
}
}
