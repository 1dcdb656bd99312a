/*
 * Renders a nine-slice framed image: a source image is loaded from a URL, optionally hue-shifted,
 * then cut by the border insets into corner, edge and center pieces that renderImage stretches or
 * tiles into a bitmap of any requested size. setImageUrl and setHueAdjust both recompute the
 * slices, so renderImage uses whatever image and insets were current at the last of those calls.
 * When a rectangle is supplied, that region of the source is cut out as an overlay and drawn over
 * the result. Rendered bitmaps are read from and written to a disk cache when ImageUtils reports
 * caching enabled.
 */
package solvato;

import com.jhlabs.image.HSBAdjustFilter;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.logging.Logger;

public final class BorderedImage
{   
    /**
     * Slices of the source, filled by computeSlices; renderImage draws only the ones that are
     * non-null.
     */
    private BufferedImage topLeft = null; 
    private BufferedImage topEdge = null;
    private BufferedImage topRight = null;
    private BufferedImage leftEdge = null;
    private BufferedImage center = null;
    private BufferedImage rightEdge = null;
    private BufferedImage bottomLeft = null;
    private BufferedImage bottomEdge = null;
    private BufferedImage bottomRight = null;
    
    /**
     * middleX and middleY equal the left and top insets and serve both as source offsets and as
     * destination positions of the middle column and row; rightX and bottomY are where the right
     * column and bottom row start in the source.
     */
    private int middleX, rightX;
    private int middleY,bottomY;

    /**
     * Slice widths and heights in source pixels, set together in computeSlices.
     */
    private int leftWidth, middleWidth, rightWidth;
    private int topHeight, middleHeight, bottomHeight;
    
    private URL imageUrl;
    private Component component;
    
    private Logger logger = Logger.getLogger(getClass().getName());
    private BufferedImage placeholderImage;
    private BufferedImage image;
    private Insets insets;
    
    /**
     * Optional region of the source cut out as the overlay; its width and height also position the
     * overlay in renderImage.
     */
    private Rectangle rect;
    
    private BufferedImage overlay;
        
    /**
     * MODE_SCALE and MODE_STRETCH share the value 2, so both names select the same branches in
     * renderImage.
     */
    private static int MODE_TILE_Y = 4;
    private static int MODE_TILE_X = 3;
    private static int MODE_STRETCH= 2;
    private static int MODE_FIXED  = 1;
    private static int MODE_SCALE  = 2;
    private static int MODE_NONE   = 0;
    
    private static int DEFAULT_MODE = MODE_NONE;

    private static int DEFAULT_ROTATION = 1;    
    
    // default stretch mode
    private int fillMode = DEFAULT_MODE;
    
    private static boolean verbose = false;
    
    private float hueFactor = 0;
    private boolean hueAdjust = false;
    /**
     * At -1 this takes one pixel off the fill width, the right column's x and, in fixed-height
     * modes, the bottom row's y, and adds one to each tile count.
     */
    private static int sizeOffset = -1;
    private int overlayAlignment = ICON_CENTER;
    private static final int ICON_BOTTOM = 1;
    private static final int ICON_CENTER = 0;

    private int getFillMode()
    {
        return fillMode;
    }
    
    public final void setFillMode(int mode)
    {
        this.fillMode = mode;
    }
    
    /**
     * Defaults every border inset to 10 pixels.
     */
    private BorderedImage(Component component)
    {
        this(component, new Insets(10,10,10,10));        
    }
    
    public BorderedImage(Component component, Insets borderInsets)
    {
        this.component = component;
        // A null argument is replaced by 10-pixel insets on every side.
        if(borderInsets != null)
        {
            insets = borderInsets;
        }
        else
        {
            insets = new Insets(10,10,10,10);    
        }
            
    }
    
    /**
     * Stores the insets as given, without the 10-pixel fallback, plus the overlay rectangle that
     * computeSlices will cut out.
     */
    public BorderedImage(Component component, Insets borderInsets,  Rectangle rect )
    {
        this.component = component;
        this.insets    = borderInsets;    
        this.rect      = rect;
    }
    
    private URL getImageUrl()
    {
        return imageUrl;
    }

    public final Insets getInsets() 
    {
        return insets;
    }

    /**
     * New insets reach the slices only after setImageUrl or setHueAdjust recomputes them, though
     * renderImage reads them directly for positions.
     */
    public final void setInsets(final Insets borderInsets) 
    {
        this.insets = borderInsets;
    }
   
    /**
     * The cache path is computed from only the URL and the size, so when caching is on, a hit is
     * returned before any drawing, even if the fill mode, insets or hue changed since it was
     * written.
     */
    public final BufferedImage renderImage(Dimension size)
    {           
        String path = ImageLoader.getSizedCachePath(imageUrl,size);
        
        BufferedImage result = null;
        
        // Try to load cached image
        if(ImageUtils.isCacheEnabled() && result==null)
        {
            result = ImageLoader.loadCachedFile(path); 
            if(result!=null)
            {
                return result;
            }
        }                
        
        result = ImageUtils.createBlankImage(size.width, size.height, BufferedImage.TYPE_INT_ARGB_PRE);
        
        Graphics2D g2d = result.createGraphics();
        
        
        
        int absoluteFillWidth = 0;
        // NONE, FIXED, TILE_X and SCALE (also STRETCH) fill the target width minus insets; any
        // other mode, such as TILE_Y, uses the source image width instead. Example: width 200,
        // insets 10 and 10 give 200 - 10 - 10 - 1 = 179.
        if (fillMode == MODE_FIXED || fillMode == MODE_NONE || fillMode == MODE_TILE_X || fillMode == MODE_SCALE) 
        {
            absoluteFillWidth = size.width - insets.right - insets.left
                    + sizeOffset;
        }
        else
        {
            if(getImage()!=null)
            {
                absoluteFillWidth = getImage().getWidth(null)
                        - insets.right - insets.left + sizeOffset;
            }
        }
        
        int absoluteFillHeight = 0;
        int bottomEdgePosition = 0;
        // NONE, TILE_Y and SCALE (also STRETCH) stretch to the target height with the bottom row
        // at size.height - insets.bottom; FIXED and TILE_X keep the center slice's source height
        // and put the bottom row at middleY + that height - 1. Both stay 0 without a center slice.
        if (fillMode == MODE_SCALE || fillMode == MODE_NONE || fillMode == MODE_TILE_Y || fillMode == MODE_SCALE) 
        {
            absoluteFillHeight = size.height - insets.top - insets.bottom;
            bottomEdgePosition = size.height - insets.bottom;
        }
        else
        {
            if(center!=null)
            {
                absoluteFillHeight = center.getHeight();
                bottomEdgePosition = middleY
                        + center.getHeight() + sizeOffset;
            }
        }

        // With width 200 and right inset 10: 200 - 10 - 1 = 189.
        int rightPosition = size.width - insets.right + sizeOffset;

        // Corners are drawn at their natural size; only edges and the center are stretched or
        // tiled.
        if(topLeft!=null)
        {
            g2d.drawImage(topLeft,0,0,topLeft.getWidth(),topLeft.getHeight(),null);    
        }
        
        if(topEdge != null)
        {
            g2d.drawImage(topEdge,middleX,0,absoluteFillWidth,topEdge.getHeight(),null);    
        }
        
        if(topRight!=null)
        {
            g2d.drawImage(topRight,rightPosition,0,
                    topRight.getWidth(),topRight.getHeight(),null);
        }

        if(leftEdge != null)
        {
            g2d.drawImage(leftEdge,0,middleY,leftEdge.getWidth(),absoluteFillHeight,null);
        }
        
        if(center != null)
        {
            if(fillMode == MODE_TILE_X)
            {
                // Tile count is the fill width divided by the tile width, plus one because
                // sizeOffset is -1: a fill of 179 with a 20-pixel tile gives 8 + 1 = 9 tiles,
                // stepping 20 pixels from middleX, each stretched to the fill height.
                int info = absoluteFillWidth / center.getWidth() - sizeOffset;
                int tileIndex = 0;
                while(info > 0)
                {
                    g2d.drawImage(center,middleX + tileIndex * center.getWidth(),middleY, center.getWidth(), absoluteFillHeight, null);  
                    tileIndex++;
                    info--;
                }
            }
            else if(fillMode == MODE_TILE_Y)
            {
                // Vertical counterpart: fill height / tile height + 1 tiles, stepping down from
                // middleY, each stretched to the fill width.
                int info = absoluteFillHeight / center.getHeight() - sizeOffset;
                int tileIndex = 0;
                while(info > 0)
                {
                    g2d.drawImage(center,middleX,middleY + tileIndex * center.getHeight(), absoluteFillWidth, center.getHeight(), null);  
                    tileIndex++;
                    info--;
                }
            }
            else
            {
                // Every non-tiling mode draws the center once, stretched over the whole fill area.
                g2d.drawImage(center,middleX,middleY, absoluteFillWidth, absoluteFillHeight, null);    
            }
        }

        if(rightEdge!=null)
        {
            g2d.drawImage(rightEdge,rightPosition,middleY,
                    rightEdge.getWidth(),absoluteFillHeight,null);
        }

        if(bottomLeft!=null)
        {
            g2d.drawImage(bottomLeft,0,bottomEdgePosition,
                    bottomLeft.getWidth(),bottomLeft.getHeight(),null);
        }

        if(bottomEdge != null)
        {
            g2d.drawImage(bottomEdge,middleX,bottomEdgePosition,absoluteFillWidth,
                    bottomEdge.getHeight(),null);
        }
        
        if(bottomRight!=null)
        {
            g2d.drawImage(bottomRight,rightPosition,bottomEdgePosition,
                    bottomRight.getWidth(),bottomRight.getHeight(),null);
        }

        if (overlay != null) 
        {
            // rect.getWidth() is a double, so the centering is done in floating point: a 200x100
            // target and a 40x20 rect give ox = 100 - 20.0 = 80, and when centered oy = 50 - 10.0
            // = 40.
            int ox = (int) (size.width / 2 - rect.getWidth() / 2);
            int oy = rect.y;

            // ICON_CENTER centers the overlay vertically; ICON_BOTTOM and any other value keep
            // rect.y.
            if (overlayAlignment == ICON_CENTER) 
            {
                oy = (int) (size.height / 2 - rect.getHeight() / 2);
            } 
            else if (overlayAlignment == ICON_BOTTOM) 
            {
                oy = rect.y;
            }

            g2d.drawImage(overlay, ox, oy, null);
        }
        g2d.dispose();
        
        // Write into cache
        if(ImageUtils.isCacheEnabled())
        {
            // Stored under the same path that was looked up above, so the next call with this URL
            // and size loads it instead of redrawing.
            ImageLoader.writePng(path,result);
        }

        return result;
    }
        
    /**
     * Scales the whole source, not the slices, with SCALE_FAST into a new ARGB bitmap; requires a
     * loaded image.
     */
    public final BufferedImage scaleImage( Dimension size)
    {
        //If image == null ERROR
        Image iC = image.getScaledInstance(size.width, size.height, Image.SCALE_FAST);
        
        if (iC != null) 
        {
            BufferedImage result = ImageUtils.createBlankImage(iC.getWidth(null), iC.getHeight(null), 
                    BufferedImage.TYPE_INT_ARGB);
            Graphics2D g2d = (Graphics2D) result.getGraphics();

            g2d.drawImage(iC, 0, 0, iC.getWidth(null), iC.getHeight(null), null);
            g2d.dispose();

            return result;
        } 
        else 
        {
            return null;
        }
    }
        
    
    public final Dimension getImageSize()
    {
        // Null until setImageUrl has loaded an image.
        if(image==null) return null;
        
        Dimension size = new Dimension(image.getWidth(null),image.getHeight(null));
        return size;
    }
    
    public final void setImageUrl(final URL url)
    {
        // The URL is recorded even when null; a null URL then returns early, leaving the
        // previously loaded image and slices in place.
        this.imageUrl = url;        
        if(url == null) return;
        
        image = ImageLoader.loadBufferedImage(url);

        // A negative dimension is treated as a failed load: it is logged and the slices are not
        // recomputed.
        if (image.getWidth(null) < 0 || image.getHeight(null) < 0)
        {
            logger.warning("Failed loading image ="+url);
            return;
        }
        
        // The hue shift runs before slicing so every slice is cut from the adjusted pixels.
        if(hueAdjust)
        {
            applyHueAdjust();
        }
        
        computeSlices();
    }
    
    private void applyHueAdjust()
    {        
        // Filters the whole image with the stored hue factor into a new image of the same size and
        // type, then replaces image with the filter's return value.
        HSBAdjustFilter hsbFilter = new HSBAdjustFilter();
        hsbFilter.setHFactor(hueFactor);
        
        BufferedImage hsbImage = new BufferedImage(image.getWidth(null),image.getHeight(null),image.getType());
        BufferedImage tempImage = hsbFilter.filter(image, hsbImage);
            
        image = tempImage;
    }
    
    /**
     * @return the source image
     */
    private BufferedImage getImage()
    {
        return image;
    }

    private static BufferedImage copyImage( Image source)
    {
        // Copies any Image into a new ARGB bitmap of the same size; null input yields null.
        if(source == null) return null;
        
        BufferedImage result = ImageUtils.createBlankImage(source.getWidth(null), source.getHeight(null),
                BufferedImage.TYPE_INT_ARGB);

        Graphics2D g2d = (Graphics2D) result.getGraphics();
        g2d.drawImage(source,0,0,source.getWidth(null), source.getHeight(null), null);
        g2d.dispose();

        return result;
    }
    
    private void computeSlices() 
    {
        // Example for a 100x60 source with insets of 10: middle column x 10 width 80, right column
        // x 90, middle row y 10 height 40, bottom row y 50. getSubimage shares pixel data with
        // image rather than copying it.
        if (image == null) return;
        
        int imageWidth  = image.getWidth();
        int imageHeight = image.getHeight();

        // Rebind slices
        middleX = insets.left;
        rightX = imageWidth - insets.right;

        middleY = insets.top;
        bottomY = imageHeight - insets.bottom;

        leftWidth = insets.left;
        middleWidth = 0;

        if(rect != null)
        {
            // With a rect the middle column ends at rect.x, so for rect.x = 60 and left inset 10
            // the center is 50 wide; the rect region itself becomes the overlay.
            middleWidth = rect.x - middleX;
            overlay = image.getSubimage(rect.x, rect.y, rect.width, rect.height);
        }
        else
        {
            middleWidth = imageWidth - insets.right - insets.left;
        }
        
        rightWidth = insets.right;

        topHeight = insets.top;
        middleHeight = imageHeight - insets.bottom - insets.top;
        bottomHeight = insets.bottom;

        // getSubimage rejects zero or negative sizes, so corner and side slices are cut only when
        // their inset is positive; edges and center are cut whenever their row height is positive.
        if (topHeight > 0) 
        {
            if (leftWidth > 0) topLeft  = image.getSubimage(0         ,0, leftWidth  , topHeight);
            topEdge  = image.getSubimage(middleX   ,0, middleWidth, topHeight);
            if (rightWidth > 0) topRight = image.getSubimage(rightX    ,0, rightWidth , topHeight);
        }

        if (middleHeight > 0) 
        {
            if (leftWidth > 0 && middleHeight > 0) 
            {
                leftEdge = image.getSubimage(0, middleY, leftWidth,middleHeight);
            }
            center = image.getSubimage(middleX,middleY,middleWidth, middleHeight);
            if (rightWidth > 0 && middleHeight > 0) 
            {
                rightEdge = image.getSubimage(rightX, middleY, rightWidth, middleHeight);
            }
        }

        if (bottomHeight > 0) 
        {
            if (leftWidth > 0) bottomLeft  = image.getSubimage(0,bottomY      , leftWidth  , bottomHeight);
            bottomEdge  = image.getSubimage(middleX, bottomY, middleWidth, bottomHeight);
            if (rightWidth > 0) bottomRight = image.getSubimage(rightX, bottomY, rightWidth , bottomHeight);
        }
    }

    /**
     * @param enable whether the hue adjustment is applied
     * @param factor the hue factor to set
     */
    public final void setHueAdjust(boolean enable,float factor)
    {
        this.hueFactor = factor;
        // Both fields are set before the reload because applyHueAdjust reads hueFactor.
        this.hueAdjust = enable;
        
        if(image!=null)
        {
            // Reloads from imageUrl so the new factor applies to the original pixels instead of
            // compounding on an earlier adjustment; runs only once an image has been loaded.
            image = ImageLoader.loadBufferedImage(imageUrl);
            
            if(hueAdjust)
            {
                applyHueAdjust();
            }

            computeSlices();

            component.repaint();
        }
    }

    /**
     * @param overlayAlignment the overlayAlignment to set
     */
    public final void setOverlayAlignment(int overlayAlignment)
    {
        // Takes effect at the next renderImage.
        this.overlayAlignment = overlayAlignment;
    }
}
