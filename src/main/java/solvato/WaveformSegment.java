/*
 * Renders one stretch of a deck's waveform into a 512-pixel-wide off-screen image and copies that
 * image onto the view. setPosition sets the stretch's start time and its span of 512 columns at
 * the view zoom, then marks it stale. renderWaveform fetches column data from the audio engine
 * into a WaveCache, lets updateLevel fit the deck's scale to the peak, and then draws the columns,
 * edge fades and stripes. paint draws the image at the pixel offset between the segment's position
 * and a play position. Fade gradients and stripe tiles are static and shared by all segments.
 */
package solvato;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Each segment owns its image and drawing context, so segments draw independently; the deck, the
 * view and the colour scheme are fixed when it is made.
 */
public final class WaveformSegment
{
    
    /**
     * Sets the height of the stripe band in fillFade to a third of the buffer height.
     */
    private static final double ONE_THIRD = 0.33333333333333333333333333333333d;
    
    private BeatGridOverlay deck;
    private WaveformPanel2 view;
    
    private ColorScheme scheme;
    
    // buffer for waveform data returned by calcWaveform()
    private final WaveCache waveform = new WaveCache();
    
    /**
     * The time in ms at the image's left edge; column 0 of the data belongs to it.
     */
    private long position;
    /**
     * The ms covered by the 512 columns, recomputed by each setPosition.
     */
    private long span;
    /**
     * The deck scale the image was drawn at, or -1 when the window lies before time 0; paint
     * divides the current scale by it to stretch the image.
     */
    private float scale = 1.0f;
    
    private BufferedImage buffer;
    /**
     * Drawing context of buffer, replaced whenever the buffer is rebuilt.
     */
    private Graphics2D graphics;
    
    /**
     * Index 0 holds the gradient for unmirrored decks and index 1 the one for mirrored decks.
     */
    private static BufferedImage[] gradientImages = new BufferedImage[2];
    
    /**
     * Faint stripe tile with alpha 0x0F, used by drawEdgeFade beyond the track.
     */
    private static TexturePaint edgePaint;
    /**
     * Stronger stripe tile with alpha 0x3F, used by fillEdges outside the deck's window.
     */
    private static TexturePaint edgePaintAlt;
    
    /**
     * Set by setPosition. It is cleared by clearPainted, and by paint when there is no image or
     * the segment lies far to the left.
     */
    private boolean painted = false;
    /**
     * False after setPosition or invalidate, and true again as soon as renderWaveform starts.
     */
    private boolean upToDate = true;
    
    private Logger logger = Logger.getLogger(getClass().getName());
    
    protected WaveformSegment(BeatGridOverlay deck, WaveformPanel2 view)
    {
        this.deck = deck;
        this.view = view;
        // The scheme is taken once here, and every later read uses this field.
        this.scheme = deck.getTheme();
    }
    
    protected final long getPosition()
    {
        return position;
    }
    
    private long getSpan()
    {
        return span;
    }
    
    /**
     * Start and end lie one span either side of position, so this window is two spans wide.
     */
    protected final long getStart()
    {
        return position - span;
    }
    
    protected final long getEnd()
    {
        return position + span;
    }
    
    protected final long distanceFrom(long pos)
    {
        return Math.abs(position - pos);
    }
    
    protected final boolean isVisible()
    {
        // Tests visibility at the deck's current play position.
        return isVisibleAt(deck.getPlayPosition(true));
    }
    
    protected final boolean isVisibleAt(long pos)
    {
        // Without a view or an image there is nothing to show.
        if (view == null || buffer == null) return false;
        long delta = (position - pos);
        int x;
        // ms are turned into screen pixels through both zoom factors, rounding half away from
        // zero. The renderer counts as visible while its left edge is within one buffer width left
        // of the view and short of the right edge.
        if ((x = view.splitX + (int)(delta/view.getZoom()/deck.getZoom() + (delta < 0 ? -0.5 : 0.5))) > -(int)(buffer.getWidth()/deck.getZoom()) && x < view.width) // bounds of view.
            return true;
        return false;
    }
    
    protected final boolean isInWindowAhead(long pos)
    {
        // This is a half-open range [position, position + span). Behind is (position - span,
        // position], so position itself is in both.
        if (pos >= position && pos < position + span) return true;
        return false;
    }
    
    protected final boolean isInWindowBehind(long pos)
    {
        if (pos > position - span && pos <= position) return true;
        return false;
    }
    
    private int getImageWidth()
    {
        if (buffer != null) return buffer.getWidth();
        return 0;
    }
    
    private int getImageHeight()
    {
        if (buffer != null) return buffer.getHeight();
        return 0;
    }
    
    protected final boolean isPainted()
    {
        return painted;
    }
    
    protected final void clearPainted()
    {
        painted = false;
    }
    
    protected final boolean isUpToDate()
    {
        return upToDate;
    }
    
    protected final void invalidate()
    {
        // If the whole window lies before time 0, only scale is reset to -1. upToDate is left as
        // is, and paint then stops rescaling the height.
        if (getEnd() <= 0)
            scale = -1.0f;
        else upToDate = false;
    }
    
    /**
     * Returns the gradientImages index for the current mirror state, and builds that gradient
     * first if it is missing or has the wrong height.
     */
    private int ensureFadeGradient()
    {
        int index = deck.isMirrored() ? 1 : 0;
        // The gradients are static and shared by all renderers, one per mirror state. They are
        // rebuilt only when the buffer height changes.
        if (gradientImages[index] != null && gradientImages[index].getHeight() == buffer.getHeight()) return index;
        // One pixel wide and as tall as the buffer; clearBuffer stretches it sideways.
        gradientImages[index] = view.getGraphicsConfiguration().createCompatibleImage(1, buffer.getHeight(), Transparency.OPAQUE);
        Graphics2D gfx;
        ColorScheme colors;
        (gfx = gradientImages[index].createGraphics()).setBackground((colors = scheme).text);
        gfx.clearRect(0, 0, gradientImages[index].getWidth(), gradientImages[index].getHeight());
        // White is laid over the text colour, running from alpha 0 to 0x3F. An unmirrored deck
        // gets lighter toward the bottom and a mirrored one toward the top.
        if (!deck.isMirrored())
            gfx.setPaint(new GradientPaint(0,0, new Color(0x00FFFFFF, true), 0,gradientImages[index].getHeight(), new Color(0x3FFFFFFF, true)));
        else gfx.setPaint(new GradientPaint(0,0, new Color(0x3FFFFFFF, true), 0,gradientImages[index].getHeight(), new Color(0x00FFFFFF, true)));
        gfx.fillRect(0,0, gradientImages[index].getWidth(), gradientImages[index].getHeight());
        
        gfx.dispose();
        return index;
    }
    
    /**
     * Returns the mirror index as ensureFadeGradient does; its real work is keeping edgePaint and
     * edgePaintAlt at the tile size for the current view zoom.
     */
    private int ensureTexturePaints()
    {
        int index = deck.isMirrored() ? 1 : 0;
        int size = 16;
        // A smaller zoom gets a larger stripe tile: 64, then 32, else 16.
        if (view.getZoom() < 4.166666666666667)
            { size = 64; }
        else if (view.getZoom() < 8.333333333333334)
            { size = 32; }
        
        // Both tiles are static and rebuilt together. Only edgePaint's width is checked, so
        // edgePaintAlt is always the same size.
        if ((edgePaint != null && edgePaint.getImage().getWidth() == size) || scheme == null) return index;
        
        // Both tiles use the same scheme shade, and only their alpha differs.
        edgePaint = stripeTile(size, 0x0F);
        edgePaintAlt = stripeTile(size, 0x3F);
        return index;
    }
    
    /** A size x size tile of diagonal stripes in the scheme's shade with the given alpha. */
    private TexturePaint stripeTile(int size, int alpha)
    {
        BufferedImage image = view.getGraphicsConfiguration().createCompatibleImage(size, size, Transparency.TRANSLUCENT);
        Graphics2D gfx = image.createGraphics();
        // The background is only filled if the device hands back an opaque image; a translucent
        // one keeps clear pixels.
        if (image.getTransparency() == Transparency.OPAQUE)
        {
            gfx.setBackground(scheme.text);
            gfx.clearRect(0,0, image.getWidth(), image.getHeight());
        }
        // The shade carries the given alpha, so on a translucent tile the stripes are see-through.
        gfx.setColor(scheme.shadeWithAlpha(alpha));
        // A corner triangle and the opposite quadrilateral tile seamlessly into diagonal stripes.
        gfx.fillPolygon(new int[] {0,                   image.getWidth()/2,        0 },
                         new int[] {0,                         0,                  image.getHeight()/2 },
                         3);
        // Example at size 16: the triangle is (0,0), (8,0), (0,8) and the quadrilateral (16,0),
        // (16,8), (8,16), (0,16), which leaves a clear diagonal band between them.
        gfx.fillPolygon(new int[] {image.getWidth(), image.getWidth(), image.getWidth()/2,  0 },
                         new int[] {0,               image.getHeight()/2,      image.getHeight(), image.getHeight() },
                         4);
        gfx.dispose();
        return new TexturePaint(image, new Rectangle(image.getWidth(), image.getHeight()));
    }
    
    /**
     * Returns false when the style leaves no height; otherwise buffer and graphics are ready for
     * drawing at the current view height.
     */
    private boolean ensureBuffer()
    {
        // The split style uses half the height. The mirrored half takes the rest minus one row:
        // height 100 gives 50, or 49 when mirrored. The inverted style uses two thirds: 100 gives
        // 66.
        int height = view.height;
        // The layered styles are not listed, so they keep the full view height.
        switch ((scheme = this.scheme).style)
        {
            case STYLE_SPLITTED:
                height /= 2;
                if (deck.isMirrored()) height = view.height - height - 1;
                break;
            case STYLE_INVERTED:
                height = (height << 1)/3;
                if (deck.isMirrored());
                break;
        }
        // With no usable height, no buffer is made and callers stop drawing.
        if (height <= 0) return false;
        // The buffer is always 512 pixels wide, one pixel per column. It is rebuilt only when the
        // height changes.
        if (buffer == null || height != buffer.getHeight())
        {
            int type = Transparency.OPAQUE;
            // Accelerated views get a translucent image and all others an opaque one, which
            // decides how clearBuffer wipes it.
            if (view.isAccelerated()) type = Transparency.TRANSLUCENT;
            buffer = view.getGraphicsConfiguration().createCompatibleImage(512, height, type);
            graphics = buffer.createGraphics();
            if (buffer.getTransparency() != Transparency.OPAQUE)
            {
                // This is the text colour with alpha zero, so clearRect leaves fully transparent
                // pixels.
                graphics.setBackground(new Color((scheme = this.scheme).text.getRGB() & 0xFFFFFF, true)); // transparent background for non-opaque buffers
            }
            else
            {
                graphics.setBackground((scheme = this.scheme).text);
            }
            // Rendering favours speed, and dithering is off.
            graphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
            graphics.setRenderingHint(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_DISABLE);
            // Antialiasing is off for indexed-colour images.
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, buffer.getType() == BufferedImage.TYPE_BYTE_INDEXED ? RenderingHints.VALUE_ANTIALIAS_OFF : RenderingHints.VALUE_ANTIALIAS_ON);
        }
        return true;
    }
    
    /**
     * Needs ensureBuffer to have run first, since it uses buffer and graphics without a null
     * check.
     */
    private void clearBuffer()
    {
        if (buffer.getTransparency() != Transparency.OPAQUE)
        {
            graphics.clearRect(0, 0, buffer.getWidth(), buffer.getHeight()); // transparent buffers are simply cleared
        }
        else
        {
            int index;
            // Opaque buffers are filled with the one-pixel gradient stretched to full size.
            graphics.drawImage(gradientImages[index = ensureFadeGradient()], 0, 0, buffer.getWidth(), buffer.getHeight(), null);
        }
    }
    
    /**
     * start and end are the deck's window in ms, and the track outside it gets the stronger
     * stripe. Example: zoom 10, position 1000 and start 3000 give x = -100 and width 300, so
     * pixels -100 to 199 are shaded and the buffer shows 0 to 199.
     */
    protected final void fillEdges(long start, long end)
    {
        if (start > 0)
        {
            // x is the pixel where time 0 falls. The track start up to the window start is shaded,
            // but only if the window starts after 0.
            int x = (int) Math.round(-position/view.getZoom());
            fillFade(true, x, (int) Math.round((start - position)/view.getZoom()) - x);
        }
        // This runs even when start is 0 or less, as long as end is not before start.
        if (end >= start)
        {
            int x = (int) Math.round((end - position)/view.getZoom());
            // This shades from one pixel past the window end to the track end.
            fillFade(true, x + 1, (int) Math.round((deck.getPlayer().getLength() - position)/view.getZoom()) - x);
        }
    }
    
    /**
     * Shades everything outside the track with the faint stripe, then darkens a band of columns
     * just inside each track edge.
     */
    private void drawEdgeFade()
    {
        long length;
        // A track of length 0 or less shades the whole buffer.
        if ((length = deck.getPlayer().getLength()) <= 0)
        {
            fillFade(false, 0, 512);
            return;
        }
        
        // x1 is the pixel of time 0 and x2 the pixel of the track end; either can lie outside 0 to
        // 511.
        int x1 = (int) Math.round(-position/view.getZoom());
        int x2 = (int) Math.round((length - position)/view.getZoom());
        
        fillFade(false, 0, x1);
        // The width 512 may run past the buffer, and drawing outside the image is clipped.
        fillFade(false, Math.max(0, x2 + 1), 512);
        
        // The shadow starts at alpha 128 and shrinks by 0.8 until it is 0.5 or below. That takes
        // 25 columns inside each track edge, in black because the RGB bits are 0.
        float alpha = 128f;
        for (int i = 0; alpha > 0.5f; i++)
        {
            graphics.setColor(new Color(Math.round(alpha) << 24, true));
            graphics.fillRect(x1 + i, 0, 1, buffer.getHeight());
            graphics.fillRect(x2 - i, 0, 1, buffer.getHeight());
            alpha *= 0.8f;
        }
    }
    
    /**
     * alt picks the stronger tile; x and width are in buffer pixels and may stick out on either
     * side.
     */
    private void fillFade(boolean alt, int x, int width)
    {
        // Nothing is done when the range has no width or lies wholly outside the buffer.
        if (buffer == null || width <= 0 || x >= buffer.getWidth() || x <= -width) return;
        int y = 0;
        // The stripe band is one third of the buffer height, for example 30 of 90. Its place
        // depends on the style and mirroring.
        int fadeHeight = (int) Math.round(buffer.getHeight() * ONE_THIRD);
        switch ((scheme = this.scheme).style)
        {
            case STYLE_SPLITTED:
                y = deck.isMirrored() ? 0 : buffer.getHeight() - fadeHeight;
                break;
            case STYLE_INVERTED:
                y = deck.isMirrored() ? buffer.getHeight() - fadeHeight : 0;
                break;
            case STYLE_LAYERED:
                y = (buffer.getHeight() - fadeHeight)/2;
                break;
            case STYLE_LAYERED_POSITIVE:
                y = buffer.getHeight() - fadeHeight;
                break;
        }
        
        // fadeHeight is 0 only for a buffer one pixel high, where nothing is drawn.
        if (fadeHeight > 0)
        {
            // The tile size follows the view zoom at the time of drawing.
            ensureTexturePaints();
            graphics.setPaint(alt ? edgePaintAlt : edgePaint);
            graphics.fillRect(x, y, width, fadeHeight);
            // The paint is reset so later setColor-based drawing is not tiled.
            graphics.setPaint(Color.BLACK);
        }
    }
    
    private void drawDebugInfo()
    {
        // In debug mode only, this outlines the image, marks two corners and prints the position.
        if (BeatGridOverlay.isDebugMode())
        {
            graphics.setColor(scheme.getLighterBackground());
            graphics.drawRect(0, 0, buffer.getWidth() - 1, buffer.getHeight() - 1);
            graphics.drawLine(15, 0, 0, 15);
            graphics.drawLine(buffer.getWidth() - 16, buffer.getHeight() - 1, buffer.getWidth() - 1, buffer.getHeight() - 16); 
            graphics.setColor(Color.white);
            graphics.drawString(String.format("%d ms", position), 15, 13);
        }
    }
    
    protected final void setPosition(long position)
    {
        painted = true;
        this.position = position;
        // The window is 512 columns of data, in ms, rounded. Example: zoom 2.5 gives 1280. The
        // visible range is position ± span.
        span = (long) (512.0 * view.getZoom() + 0.5);
        // Before the track start, the buffer is cleared at once so old content is not shown while
        // recalculating.
        if (position < 0) if (ensureBuffer()) clearBuffer();
        
        // The image is marked stale for renderWaveform even when it was just cleared.
        upToDate = false;
    }
    
    /**
     * Returns false when the buffer or the data could not be made, or when drawing hit a null;
     * true means the image was drawn for the current position.
     */
    protected final boolean renderWaveform()
    {
        // This is set before any work, so a failed calculation is not retried until the next
        // setPosition or invalidate.
        upToDate = true;
        
        if (!calculateWaveform()) return false;
        
        // updateLevel runs before drawing, so any fitScaleTo it calls comes before drawWaveform
        // reads the deck's scale.
        updateLevel();
        
        try {
            drawWaveform();
            
            drawDebugInfo();
            
        } catch (NullPointerException e) { return false; }
        
        return true;
    }
    
    private boolean calculateWaveform()
    {
        // A missing buffer ends the calculation, and renderWaveform then returns false.
        if (!ensureBuffer()) return false;
        
        try
        {
            // With no waveform loaded, the data is emptied and true is returned, so the caller
            // still draws the background and edge fades.
            if (!deck.ensureWaveformLoaded()) { waveform.reset(); return true; }            
            
            synchronized (waveform)
            {
                String path = deck.getCurrentPath();
                double zoom = view.getZoom();
                long start = position;
                // cached data still matches path, zoom and position
                if (waveform.buffer != null && waveform.path.equals(path) && waveform.scale == zoom && waveform.minFrame == Math.max(0L, start)) return true;
                
                String key = deck.getCurrentPath();
                double newZoom = view.getZoom();
                long newStart = position;
                // The ms left from position to the track end, used below to trim columns past the
                // end.
                long remaining = deck.getPlayer().getLength() - position;
                long handle = deck.getWaveformHandle();
                // The 2048-byte direct buffer is allocated once and kept across resets.
                if (waveform.buffer == null) waveform.buffer = NativeBufferUtils.allocate(2048);
                // A null path is stored as "", so the equals check at the cache test never sees
                // null.
                waveform.path = key == null ? "" : key;
                // offset holds the engine handle, which is passed as the first argument of
                // calcWaveForm.
                waveform.offset = handle;
                waveform.scale = newZoom;
                // Clamped at 0: a window starting before the track asks for data from time 0, and
                // drawWaveform shifts those columns to the right.
                waveform.minFrame = Math.max(0L, newStart);
                // Each column takes four bytes, so the 2048-byte buffer holds 512 columns. Columns
                // that fall before the track start or after its end are taken off the capacity.
                // Since + binds tighter than <<, the two column counts are summed first and then
                // multiplied by 4. Example: zoom 10 and start -1000 give -100 columns. If 6120 ms
                // remain against a 5120 ms window, nothing is cut at the end. The capacity is then
                // 2048 - 400 = 1648 bytes, or 412 columns.
                waveform.capacity = waveform.buffer.capacity() + (Math.min(0, (int) Math.round(newStart / newZoom))
                        + Math.min(0, (int) Math.round((remaining - (long) (newZoom * 512.0 + 0.5)) / newZoom)) << 2);
            }
            
            long result;
            // A result other than 1 is treated as failure. The data is then emptied, so nothing
            // stale is drawn. A capacity of 0 or less never reaches the native call.
            if (waveform.capacity > 0)
                if ((result = NativeAudioPlayer.calcWaveForm(waveform.offset, waveform.minFrame, waveform.buffer, waveform.capacity, waveform.scale)) != 1)
                {
                    waveform.reset();
                    logger.warning("Failed calculating waveform, calcWaveform() returned " + result);
                }
        }
        catch(Exception e)
        {
            logger.log(Level.SEVERE, "Unexpected exception in waveform calculation!", e);
            return false;
        }
        
        return true;
    }
    
    /**
     * Running average over three columns to find the peak level. The deck is refitted only when
     * some positive peak was found; silence or empty data keeps the current scale.
     */
    private void updateLevel()
    {
        int[] sums;
        // window keeps the last three values of bytes 0 and 1 of each column, sums holds their
        // running totals, and s is the slot replaced next.
        int[][] window = new int[(sums = new int[2]).length][3];
        int s = 0,
            max = -1;
        // Example for slot 0: bytes -100, -80 and -90 become 99, 79 and 89, whose sum of 267
        // averages to 89. The first two columns average in zeros, so a lone 99 gives 33.
        for (int i = 0; i < waveform.capacity; i += 4)
        {
            for (int p = 0; p < sums.length; p++)
            {
                sums[p] -= window[p][s];
                // Even slots hold minima. They are negated minus one, so byte -128 maps to 127 and
                // 0 maps to -1. Both slots then measure magnitude on the same 0..127 scale.
                window[p][s] = ((p % 2) == 0 ? -waveform.byteAt(i + p) - 1: waveform.byteAt(i + p));
                sums[p] += window[p][s];
                int avg;
                if ((avg = (int) Math.round(sums[p]/(double)window[0].length)) > max) max = avg;
            }
            s = (s + 1) % window[0].length;
        }
        // max stays -1 when capacity is 0, so empty data never calls fitScaleTo.
        if (max > 0) deck.fitScaleTo(max);
    }
    
    /**
     * Draws the calculated columns into the buffer in the scheme's style.
     */
    private void drawWaveform()
    {
        if (buffer == null) return;
        
        clearBuffer();
        
        // Before time 0 the scale is -1, and only the background and the fades are drawn.
        scale = getEnd() > 0 ? deck.getScale() : -1.0f;
        if (scale <= 0) { drawEdgeFade(); return; }
        
        // The raw scale multiplies each byte into pixel units before the style's height mapping.
        float amp = deck.getRawScale();
        
        drawEdgeFade();
        
        final int width = buffer.getWidth(),
                  height = buffer.getHeight();
        final int h = height/2;
        
        // Sentinels for the previous column's edge points; they are never drawn, because the links
        // wait for bi > 4.
        int Y = Integer.MIN_VALUE,
            prevY = Integer.MIN_VALUE,
            edgeTop = Integer.MIN_VALUE,
            yl = Integer.MAX_VALUE,
            prevYl = Integer.MAX_VALUE,
            edgeBottom = Integer.MAX_VALUE;
        
        int bi = 0;
        
        boolean L = false,
                R = false;
        // Example: splitted on an unmirrored deck gives R only, a wave rising from the bottom, and
        // on a mirrored deck L only, hanging from the top. Inverted is the opposite, and layered
        // draws both around the centre.
        switch((scheme = this.scheme).style)
        {
            case STYLE_SPLITTED:
                L = !(R = !deck.isMirrored());
               break;
            case STYLE_INVERTED:
                L = !(R = deck.isMirrored());
                break;
            case STYLE_LAYERED:
                L = R = true;
                break;
            case STYLE_LAYERED_POSITIVE:
                R = true;
                L = false;
                break;
        }
        
        // The outer range is drawn in the background at alpha 0x7F, the inner range in the styled
        // background on top of it, and accentColor traces the inner outline.
        final Color fillColor = scheme.getStyledBackground(),
                    accentColor = scheme.getLighterBackground(),
                    fadeColor = (scheme = this.scheme).backgroundWithAlpha(0x7F);
        
        // each column consumes four values: outer min/max and inner min/max
        for (int frame = Math.max(0, -(int) Math.round(position / view.getZoom())); bi < waveform.capacity && frame < width; frame++)
        {
            // Minima take -0.5 and maxima +0.5 before truncation, so each rounds half away from
            // zero: 12.5 becomes 13 and -12.5 becomes -13.
            int yL = (int) (waveform.byteAt(bi++) * amp - 0.5f);
            int yR = (int) (waveform.byteAt(bi++) * amp + 0.5f);
            int yi = (int) (waveform.byteAt(bi++) * amp - 0.5f);
            int yI = (int) (waveform.byteAt(bi++) * amp + 0.5f);
            
            graphics.setColor(fadeColor);
            if (R && L) {
                // The layered style is centred on h and scaled by height/255. Example:
                // height 100 and a value of 127 give 50 + 49 = 99.
                yl = h + (yL * height / 255);
                Y = h + (yR * height / 255);
                graphics.drawLine(frame, yl, frame, Y);

                int yr = h + (yi * height / 255);
                int y2 = h + (yI * height / 255);
                graphics.setColor(fillColor);
                graphics.drawLine(frame, yr, frame, y2);
            }
            else
            if (R) {
                // With only R, the wave is anchored at the bottom. It uses the larger
                // magnitude of min and max over 127.
                yl = height - (Math.max(-yL, yR) * height / 127);
                graphics.drawLine(frame, yl, frame, height);
                
                int yr = height - (Math.max(-yi, yI) * height / 127);
                graphics.setColor(fillColor);
                graphics.drawLine(frame, yr, frame, height);
                // bi is 4 after the first column, so the outline link waits for a second column
                // and a real previous point.
                if (bi > 4)
                {
                    graphics.setColor(accentColor);
                    graphics.drawLine(frame - 1, edgeBottom, frame, yr);
                }
                edgeBottom = yr;
            }
            else
            {
                // With only L, the wave hangs from the top. It starts at -1 so the
                // first row is covered too.
                Y = Math.max(-yL, yR) * height / 128 - 1;
                graphics.drawLine(frame, -1, frame, Y);
                
                int yr = Math.max(-yi, yI) * height / 128 - 1;
                graphics.setColor(fillColor);
                graphics.drawLine(frame, -1, frame, yr);
                if (bi > 4)
                {
                    graphics.setColor(accentColor);
                    graphics.drawLine(frame - 1, edgeTop, frame, yr);
                }
                edgeTop = yr;
            }
            // The outer envelope links to the previous column in the same way, for each side that
            // is drawn.
            if (bi > 4)
            {
                graphics.setColor(fadeColor);
                if (R) graphics.drawLine(frame - 1, prevYl, frame, yl);
                if (L) graphics.drawLine(frame - 1, prevY, frame, Y);
            }
            prevYl = yl;
            prevY = Y;
        }
        
        // Edge shading goes last, so it lies on top of the columns.
        fillEdges(deck.getWindowStart(), deck.getWindowEnd());
    }
    
    /**
     * Returns false and clears painted when there is no image or the segment is far left of the
     * split. Otherwise it returns painted, even when the image lay outside the view and nothing
     * was drawn.
     */
    protected final boolean paint(Graphics g, long pos, int y, int height)
    {
        if (buffer == null)
        {
            painted = false;
            return false;
        }
        long delta = position - pos;
        // This converts ms to screen pixels with both the view and deck zoom.
        double pixelScale = view.getZoom() * deck.getZoom();
        int offset = (int) (delta / pixelScale + (delta < 0 ? -0.5 : 0.5));
        long end;
        // width is the pixel distance from the rounded start to the rounded end. Example:
        // pixelScale 2.5, delta 0 and span 1280 give offset 0 and width 512.
        int width = (int) ((end = delta + span) / pixelScale + (end < 0 ? -0.5 : 0.5)) - offset;
        int x;
        // If the renderer lies more than three of its widths left of the split, it is marked
        // unpainted.
        if ((x = offset + view.splitX) <= width * -3)
        {
            painted = false;
            return false;
        }
        // The image is drawn only when part of it falls between the left and right edges of the
        // view.
        if (x > -width && x < view.width)
        {
            int drawHeight = height;
            // The height is stretched by current scale over the scale used at render, so amplitude
            // changes show before redrawing. Example: 100 px at 1.5/1.0 gives 150.
            if (scale > 0) drawHeight = (int) (height * deck.getScale() / scale + 0.5);
            // A y of 0 or less anchors the image to the bottom of the given band.
            if (y <= 0) y += height - drawHeight;
            // imageWidth rounds span on its own, so it can be a pixel short of width; any extra is
            // filled below.
            int imageWidth = (int) (span / pixelScale + 0.5);
            g.drawImage(buffer, x, y, imageWidth, drawHeight, null);
            int rest;
            // stretch the last column over any remaining width
            if ((rest = width - imageWidth) > 0)
                g.drawImage(buffer, x + imageWidth, y, x + imageWidth + rest, y + drawHeight,
                        buffer.getWidth() - 1, 0, buffer.getWidth(), buffer.getHeight(), null);
        }
        return painted;
    }
    
}
