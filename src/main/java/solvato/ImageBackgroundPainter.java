/*
 * Paints a component background from one source image using nine-slice scaling: corners keep their
 * size, edges stretch along one axis and the center stretches both ways. The constructor loads the
 * source through ImageUtils; renderBackground cuts it by the insets into nine pieces and stores
 * the composed bitmap in background, which doPaint then draws unscaled at the origin.
 * renderNineSlice does the same composition for a given source and returns the bitmap instead of
 * storing it. Insets must be set before either renderer runs, since both read them.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.JComponent;

import org.jdesktop.swingx.painter.AbstractPainter;

/**
 * An image painter that supports 9-slice scaling.
 *
 */
public final class ImageBackgroundPainter extends AbstractPainter
{
    private Logger logger = Logger.getAnonymousLogger();

    /**
     * Last bitmap composed by renderBackground; null until it runs, and doPaint draws nothing
     * meanwhile.
     */
    private Image background;
    private Image scaledSource;
    /**
     * Border widths that split the source into nine pieces; both renderers dereference them.
     */
    private Insets insets;
    private boolean loaded = false;
    /**
     * Set once by the constructor; renderBackground does nothing while it is null.
     */
    private Image source;

    /**
     * Creates an <code>ImageBackgroundPainter</code> that paints an area with
     * an image, using 9-slice scaling.
     * 
     * @param component
     *            required by the MediaTracker, a Component on which the image
     *            will be placed.
     * @param image
     *            the URL of the background image
     */
    public ImageBackgroundPainter(JComponent component,final URL image)
    {
        MediaTracker mt = new MediaTracker (component);
        logger.fine("Loading Panel Background from "+image);
        
        // Load image
        source = ImageUtils.loadCachedImage(image);
    }
    
   /**
    * Width and height are ignored: background was sized when rendered, so it is drawn at its own
    * size at 0,0. The dirty flag is printed to standard output on every paint.
    */
   protected final void doPaint(Graphics2D graphics, Object object, int width, int height)
   {
       System.out.println("isDirty() = "+this.isDirty());
       
       // Background is rendered with sized
       if(background!=null)
       {
           graphics.drawImage(background,0,0,null);
       }
   }
   
   /**
    * @return the insets
    */
    private Insets getInsets()
    {
        return insets;
    }

    /**
     * @param in
     *            the insets to set
     */
    private void setInsets( final Insets in)
    {
        this.insets = in;
    }
    
   /**
    * Builds a bitmap of the given size and assigns it to background, replacing any earlier one.
    */
   private void renderBackground( Dimension size) 
   {
       if(source == null) return;
       // TYPE_INT_ARGB (2) OR Transparency.TRANSLUCENT (3) evaluates to 3, the value of
       // TYPE_INT_ARGB_PRE, which is what is passed as the image type.
       BufferedImage result = ImageUtils.createBlankImage (size.width, size.height,
               BufferedImage.TYPE_INT_ARGB | Transparency.TRANSLUCENT);

       Graphics2D g2d = result.createGraphics ();

       // The source is a plain Image, so it is first drawn into a same-size BufferedImage to make
       // getSubimage available.
       BufferedImage source2 =  ImageUtils.createBlankImage(source.getWidth(null), source.getHeight(null),
               BufferedImage.TYPE_INT_ARGB | Transparency.TRANSLUCENT);

       Graphics2D g2d2 = (Graphics2D) source2.getGraphics();
       g2d2.drawImage(source,0,0,source.getWidth(null), source.getHeight(null), null);
       g2d2.dispose();

       int imgWidth = source2.getWidth ();
       int imgHeight = source2.getHeight ();

       // Source geometry: wls and bls are the x of the middle and right columns, htw and mhw the y
       // of the middle and bottom rows. For an 80x60 source with insets of 10: 10, 70, 10 and 50.
       int wls = insets.left;
       int bls = imgWidth - insets.right;

       int htw = insets.top ;
       int mhw = imgHeight - insets.bottom;

       // Slice sizes: cpw, lpw and rpw are the left, middle and right column widths, ch, tph and
       // tbw the top, middle and bottom row heights; the same example gives 10/60/10 and 10/40/10.
       int cpw = insets.left;
       int lpw = imgWidth - insets.right - insets.left;
       int rpw = insets.right; 

       int ch = insets.top;
       int tph = imgHeight - insets.bottom - insets.top ;
       int tbw = insets.bottom;

       // Destination geometry: lnw is the stretched middle width, rnw the x of the right column,
       // and lnh both the stretched middle height and the y of the bottom row. For a 200x100
       // target with insets of 10: lnw 180, rnw 190, lnh 90.
       int lnw = size.width - insets.right  - insets.left;
       int lnh = size.height - insets.bottom ;
       int rnw = size.width - insets.right;
       int rnh = size.height - insets.bottom;

       // getSubimage throws for a zero or negative width or height, so every inset must be
       // positive and the source wider than left + right and taller than top + bottom.
       BufferedImage topLeftImage = source2.getSubimage (0, 0, cpw, ch);
       BufferedImage topEdgeImage = source2.getSubimage (wls,0,lpw,ch);                        

       BufferedImage topRightImage =
           source2.getSubimage (bls, 0, rpw, ch);
       BufferedImage centerImage =
           source2.getSubimage (cpw, htw, lpw,
                   tph);
                                                                               
       BufferedImage leftEdgeImage =
           source2.getSubimage (0, htw, cpw, tph);
       BufferedImage rightEdgeImage =
           source2.getSubimage (bls, htw, rpw, tph);
       BufferedImage bottomLeftImage =
           source2.getSubimage (0, mhw, cpw, tbw);
       BufferedImage bottomEdgeImage =
           source2.getSubimage (wls, mhw, lpw, tbw);
       BufferedImage bottomRightImage =
           source2.getSubimage (bls, mhw, rpw, tbw);

       //NW
       g2d.drawImage (topLeftImage, 0, 0, topLeftImage.getWidth(), topLeftImage.getHeight(),
               null);                
       // N
       g2d.drawImage (topEdgeImage, wls, 0, lnw,
               topEdgeImage.getHeight(), null);
        //NE
       g2d.drawImage (topRightImage, rnw, 0, 
               topRightImage.getWidth(),topRightImage.getHeight(), null);
        //W
        g2d.drawImage (leftEdgeImage, 0, ch, 
                leftEdgeImage.getWidth(), lnh, null);
        //C
        g2d.drawImage (centerImage, cpw, htw, lnw, lnh,null);
        // E
        g2d.drawImage (rightEdgeImage, rnw, ch,
                rightEdgeImage.getWidth(),lnh, null);
        //SW
        g2d.drawImage (bottomLeftImage, 0, lnh,
                bottomLeftImage.getWidth(), bottomLeftImage.getHeight(), null);
        // S
        g2d.drawImage (bottomEdgeImage, cpw, lnh,
                lnw, bottomEdgeImage.getHeight(), null);
        //SE
        g2d.drawImage (bottomRightImage, rnw, lnh, 
                rightEdgeImage.getWidth(),bottomRightImage.getHeight(), null);
        
        // The middle row, drawn lnh tall from y = top, reaches the target's bottom edge: in the
        // example it spans 10 to 100, and the bottom row drawn after it at y = 90 covers the last
        // 10 pixels, so the draw order matters.
        g2d.dispose ();
        
        // Publishing the finished bitmap only after dispose means doPaint never sees a half-drawn
        // background.
        background = result;
    }
   
    private static BufferedImage copyImage(final Image source)
    {
        // Copies any Image into a same-size bitmap of the OR-ed type; the source must be non-null
        // since its size is read first.
        BufferedImage result = ImageUtils.createBlankImage (source.getWidth(null), source.getHeight(null),
                BufferedImage.TYPE_INT_ARGB | Transparency.TRANSLUCENT);

        Graphics2D g2d = (Graphics2D) result.getGraphics();
        g2d.drawImage( source,0,0,source.getWidth(null), source.getHeight(null), null);
        g2d.dispose();
        
        return result;
    }

    /**
     * Same composition as renderBackground, but for the given source and returning the bitmap;
     * background is left unchanged and the source is not checked for null.
     */
    private BufferedImage renderNineSlice( final Image source, Dimension size)
    {
        BufferedImage result = ImageUtils.createBlankImage(size.width, size.height,
                BufferedImage.TYPE_INT_ARGB | Transparency.TRANSLUCENT);

        Graphics2D g2d = result.createGraphics();

        BufferedImage source2 = ImageUtils.createBlankImage(source.getWidth(null), source.getHeight(null),
                BufferedImage.TYPE_INT_ARGB | Transparency.TRANSLUCENT);

        Graphics2D g2d2 = (Graphics2D) source2.getGraphics();
        g2d2.drawImage( source,0,0,source.getWidth(null), source.getHeight(null), null);
        g2d2.dispose();

        int imgWidth = source2.getWidth ();
        int imgHeight = source2.getHeight ();

        // Geometry matches renderBackground: an 80x60 source with insets of 10 gives columns at 10
        // and 70 and rows at 10 and 50.
        int wls = insets.left;
        int bls = imgWidth - insets.right;

        int htw = insets.top ;
        int mhw = imgHeight - insets.bottom;

        int cpw = insets.left;
        int lpw = imgWidth - insets.right - insets.left;
        int rpw = insets.right; 

        int ch = insets.top;
        int tph = imgHeight - insets.bottom - insets.top ;
        int tbw = insets.bottom;

        // For a 200x100 target with insets of 10: lnw 180, rnw 190, lnh 90; the middle row again
        // runs to the bottom edge and is overdrawn by the bottom row.
        int lnw = size.width - insets.right  - insets.left;
        int lnh = size.height - insets.bottom ;
        int rnw = size.width - insets.right;
        int rnh = size.height - insets.bottom;

        BufferedImage topLeftImage = source2.getSubimage (0, 0, cpw, ch);
        BufferedImage topEdgeImage = source2.getSubimage (wls,0,lpw,ch);                        

        BufferedImage topRightImage =
            source2.getSubimage (bls, 0, rpw, ch);
        BufferedImage centerImage =
            source2.getSubimage (cpw, htw, lpw,
                    tph);
        
        BufferedImage leftEdgeImage =
            source2.getSubimage (0, htw, cpw, tph);
        BufferedImage rightEdgeImage =
            source2.getSubimage (bls, htw, rpw, tph);
        BufferedImage bottomLeftImage =
            source2.getSubimage (0, mhw, cpw, tbw);
        BufferedImage bottomEdgeImage =
            source2.getSubimage (wls, mhw, lpw, tbw);
        BufferedImage bottomRightImage =
            source2.getSubimage (bls, mhw, rpw, tbw);

        //NW
        g2d.drawImage (topLeftImage, 0, 0, topLeftImage.getWidth(), topLeftImage.getHeight(),
                null);
        // N
        g2d.drawImage (topEdgeImage, wls, 0, lnw,
                topEdgeImage.getHeight(), null);
        //NE
        g2d.drawImage (topRightImage, rnw, 0, 
                topRightImage.getWidth(),topRightImage.getHeight(), null);
        //W
        g2d.drawImage (leftEdgeImage, 0, ch, 
                leftEdgeImage.getWidth(), lnh, null);
        //C
        g2d.drawImage (centerImage, cpw, htw, lnw, lnh,null);
        // E
        g2d.drawImage (rightEdgeImage, rnw, ch,
                rightEdgeImage.getWidth(),lnh, null);
        //SW
        g2d.drawImage (bottomLeftImage, 0, lnh,
                bottomLeftImage.getWidth(), bottomLeftImage.getHeight(), null);
        // S
        g2d.drawImage (bottomEdgeImage, cpw, lnh,
                lnw, bottomEdgeImage.getHeight(), null);
        //SE
        g2d.drawImage (bottomRightImage, rnw, lnh, 
                rightEdgeImage.getWidth(),bottomRightImage.getHeight(), null);
        
        g2d.dispose ();
        
        return result;
    }
        
}
