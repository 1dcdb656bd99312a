/*
 * Extends the JOGL TextRenderer so that text containing newlines is measured and drawn line by
 * line, and remembers measured bounds. measureBounds splits the text at each '\n', asks the
 * superclass for each line's bounds and merges them into one rectangle, stepping lineHeight per
 * line. getBounds delegates to it with lastLineOnly false. draw3D splits the text the same way and
 * lowers y by lineHeight before each following line.
 */
package solvato;

import com.jogamp.opengl.util.awt.TextRenderer;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.AbstractMap;
import java.util.HashMap;

/**
 * CachedTextRenderer implements a text renderer with text-bounds caching
 * and multi-line text support.
 */
public final class CachedTextRenderer
        extends TextRenderer {

    private static final int CACHE_LIMIT = 16;
    private int padding;
    /**
     * Distance between consecutive lines; both public constructors set it to the font's point
     * size.
     */
    private int lineHeight;
    /**
     * Raw map from (text, lastLineOnly) pairs to Rectangle; SimpleEntry compares both parts, so an
     * equal pair is a cache hit.
     */
    private HashMap boundsCache = new HashMap(CACHE_LIMIT);

    public CachedTextRenderer(Font font) {
        this(font, 2, font.getSize(), false, false);
    }

    public CachedTextRenderer(Font font, boolean mipmap, boolean antialias) {
        this(font, 2, font.getSize(), mipmap, antialias);
    }

    private CachedTextRenderer(Font font, int padding, int lineHeight,
            boolean mipmap, boolean antialias) {
        super(font, mipmap, antialias);
        this.lineHeight = lineHeight;
    }

    @Override
    public Rectangle2D getBounds(String text) {
        return measureBounds(text, false);
    }

    public Rectangle2D measureBounds(String text, boolean lastLineOnly) {
        // Entries are keyed by the text and the lastLineOnly flag. A null text is cached too and
        // measures as an empty rectangle at the origin.
        Object key = new AbstractMap.SimpleEntry<String, Boolean>(text, lastLineOnly);
        Rectangle bounds = (Rectangle) boundsCache.get(key);
        if (bounds != null) {
            return bounds;
        }

        // Starting every edge at 0 keeps the origin inside the result; a single line with min x 3
        // still gives left 0.
        int left = 0, right = 0, top = 0, bottom = 0;

        if (text != null && text.length() > 0) {
            int yOffset = 0;
            int lastIndex = -1;
            do {
                int beginIndex = lastIndex + 1;
                lastIndex = text.indexOf('\n', beginIndex);
                int endIndex = (lastIndex >= 0) ? lastIndex : text.length();
                Rectangle2D lineBounds = super.getBounds(text.substring(beginIndex, endIndex));
                left = Math.min(left, (int) lineBounds.getMinX());
                if (lastLineOnly) {
                    right = (int) lineBounds.getMaxX();
                } else {
                    right = Math.max(right, (int) lineBounds.getMaxX());
                }
                if (beginIndex == 0) {
                    top = (int) lineBounds.getMinY();
                }
                // bottom is overwritten on each pass, so it ends as the last line's max y plus its
                // offset. For "ab\ncd\nef" with lineHeight 12, the third line is offset by 24.
                bottom = yOffset + (int) lineBounds.getMaxY();

                yOffset += lineHeight;
            } while (lastIndex >= 0);

        }

        bounds = new Rectangle(
                left,
                top,
                right - left,
                bottom - top);

        // Emptying the whole map rather than evicting one entry caps it at 16 entries; the 17th
        // distinct key starts a fresh cache.
        if (boundsCache.size() >= CACHE_LIMIT) {
            boundsCache.clear();
        }
        boundsCache.put(key, bounds);

        return bounds;
    }

    @Override
    public void draw3D(String text, float x, float y, float z, float scaleFactor) {
        if (text != null && text.length() > 0) {
            int lastIndex = 0;
            int ypos = 0;
            // Each newline-terminated segment is drawn at the current y, then y drops by
            // lineHeight. Text ending in '\n' finishes by drawing an empty segment.
            while ((ypos = text.indexOf('\n', lastIndex)) >= 0) {
                super.draw3D(text.substring(lastIndex, ypos),
                        x, y, z, scaleFactor);
                y -= lineHeight;
                lastIndex = ypos + 1;
            }
            super.draw3D(text.substring(lastIndex),
                    x, y, z, scaleFactor);
        }

    }

}
