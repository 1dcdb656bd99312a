package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Displays a checkerboard pattern image on an icon.
 */
public final class CheckerboardIcon implements Icon {
    /** To indicate a transparent color value. */
    static final Color transparent = new Color(0, 0, 0, 0);

    // Instance vars
    private int halfWidth;
    private int halfHeight;
    private Color highlight;
    private Color darkShadow;
    private Color shadow;

    // Class vars
    private static Vector tileCache;
    /**
     * tile is the last tile this icon used. The static tileCache is shared by every icon and never
     * shrinks.
     */
    private CheckerboardTile tile;

    // Tile cache shared by all icons
    static {
        tileCache = new Vector();
    }

    /**
     * Creates a checkerboard icon with the dimensions provided.
     * The checkers will use the default shadow colors.
     */
    private CheckerboardIcon(Dimension size) {
        // Odd sizes lose one pixel; see setSize.
        this(size.width, size.height);
    }

    /**
     * Creates a checkerboard icon with the dimensions provided.
     * The checkers will use the default shadow colors.
     * @param width width of the image represented by the icon
     * @param height height of the image represented by the icon
     */
    private CheckerboardIcon(int width, int height) {
        // Defaults are read from the Metal theme at construction time. A later theme change leaves
        // this icon's colors as they are.
        this(width, height, MetalLookAndFeel.getPrimaryControlHighlight(), MetalLookAndFeel.getPrimaryControlDarkShadow(),
                MetalLookAndFeel.getPrimaryControlShadow());
    }


    /**
     * Creates a checkerboard icon with the dimensions provided.
     * Provide a lighter and darker color to paint the checkers with.
     * @param width width of the image represented by the icon
     * @param height height of the image represented by the icon
     * @param foreground foreground color of the checkerboard pattern
     * @param midground middleground color of the checkerboard pattern
     * @param background background color of the checkerboard pattern
     */
    public CheckerboardIcon(int width, int height, Color foreground, Color midground, Color background) {
        // Size and colors are independent, so the order of these two calls does not matter.
        setSize(width, height);

        // Set the colors.
        setColors(foreground, midground, background);
    }


    // Instance methods
    /**
     * Returns tile image which corresponds to given parameters
     * @param configuration GraphicsConfiguration of the target device
     * @param foreground foreground color of the checkerboard pattern
     * @param midground middleground color of the checkerboard pattern
     * @param background background color of the checkerboard pattern
     */
    private CheckerboardTile getTile(GraphicsConfiguration configuration, Color foreground, Color midground, Color background) {
        // Do we already have a proper tile?
        if ((tile != null) && (tile.matches(configuration, foreground, midground, background))) {
            return tile;
        }

        CheckerboardTile tmpTile = null;
        // Is this tile available in the cache?
        for (Enumeration e = tileCache.elements(); e.hasMoreElements();) {
            CheckerboardTile cached = (CheckerboardTile) e.nextElement();
            if (cached.matches(configuration, foreground, midground, background)) {
                tmpTile = cached;
                break;
            }
        }

        // If the tile could not be found, create one and cache it.
        if (tmpTile == null) {
            tmpTile = new CheckerboardTile(configuration, highlight, darkShadow, shadow);
            tileCache.addElement(tmpTile);
        }

        return tmpTile;
    }


    /**
     * Sets the size of the checkerboard pattern.
     * @param dimension size of the pattern
     * @see #setSize(int, int)
     */
    private void setSize(Dimension dimension) {
        setSize(dimension.width, dimension.height);
    }


    /**
     * Sets the size of the checkerboard pattern.
     * @param width width of the checkerboard in pixels
     * @param height height of the checkerboard in pixels
     */
    private void setSize(int width, int height) {
        // Halves round down: a width of 101 gives halfWidth 50, so the icon is 100 pixels wide.
        halfWidth = width / 2;
        halfHeight = height / 2;
    }

    /**
     * Sets the colors to paint the checkerboard pattern with.
     * @param foreground foreground color of the checkerboard pattern
     * @param midground middleground color of the checkerboard pattern
     * @param background background color of the checkerboard pattern
     */
    private void setColors(Color foreground, Color midground, Color background) {
        this.highlight = foreground;
        this.darkShadow = midground;

        // A null background becomes the shared transparent instance, which CheckerboardTile checks
        // by reference to pick a transparent image.
        if (background == null) {
            this.shadow = transparent;
        }
        else {
            this.shadow = background;
        }
    }


    // Methods in Icon interface

    /**
     * Paints the checkerboard pattern image onto the graphics area provided.
     */
    @Override
    public void paintIcon(Component component, Graphics g, int x, int y) {
        // Determine the proper GraphicsConfiguration to search for. Only perform
        // this search if a Graphics2D surface is provided.
        GraphicsConfiguration configuration = null;
        // Without a Graphics2D the configuration stays null, which leads to an indexed tile image.
        if (g instanceof Graphics2D) {
            configuration = ((Graphics2D) g).getDeviceConfiguration();
        }

        Color fg = highlight;
        Color mg = darkShadow;
        Color bg = shadow;

        // Do we already have a proper tile?
        CheckerboardTile selectedTile;
        // A tile is keyed on the device configuration plus the three colors, so painting on
        // another screen picks or creates a separate tile.
        if ((tile != null) && (tile.matches(configuration, fg, mg, bg))) {
            selectedTile = tile;
        }
        else {
            CheckerboardTile tmpTile = null;
            // Is this tile available in the cache?
            for (Enumeration e = tileCache.elements(); e.hasMoreElements();) {
                CheckerboardTile cached = (CheckerboardTile) e.nextElement();
                if (cached.matches(configuration, fg, mg, bg)) {
                    tmpTile = cached;
                    break;
                }
            }

            // If the tile could not be found, create one and cache it.
            if (tmpTile == null) {
                tmpTile = new CheckerboardTile(configuration, highlight, darkShadow, shadow);
                tileCache.addElement(tmpTile);
            }

            selectedTile = tmpTile;
        }

        // Kept so the next paint on the same device skips the cache search.
        tile = selectedTile;

        // Now draw the specified pattern. Clip the edges where necessary.
        int tileX = tile.getTileSize().width;
        int tileY = tile.getTileSize().height;

        // Target area
        int wid = getIconWidth();
        int hgt = getIconHeight();
        int maxX = x + wid;
        int maxY = y + hgt;
        // x is reused as the column position, so each row restarts from startX.
        int startX = x;

        // For every cell in the target area
        while (y < maxY) {
            // For a 150x100 icon at (0,0), rows start at 0 and 64 with heights 64 and 36. Columns
            // start at 0, 64 and 128 with widths 64, 64 and 22.
            int subHeight = Math.min(maxY - y, tileY);

            for (x = startX; x < maxX; x += tileX) {
                int subWidth = Math.min(maxX - x, tileX);

                // Draw this tile. Only draw the portion necessary for the specified width and height.
                g.drawImage(tile.getImage(), x, y, x + subWidth, y + subHeight, 0, 0, subWidth, subHeight, null);
            }

            y += tileY;
        }
    }


    /**
     * Returns entire image width of the checkerboard pattern.
     * @return desired size of the icon's width
     */
    @Override
    public int getIconWidth() {
        // Always even: twice the rounded-down half.
        return halfWidth << 1;
    }


    /**
     * Returns entire image height of the checkerboard pattern.
     */
    @Override
    public int getIconHeight() {
        // Always even: twice the rounded-down half.
        return halfHeight << 1;
    }
}
