package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;

/**
 * An optimized tile for checkerboard pattern. This image is intended to be
 * repeated over an Icon's image size.
 */
final class CheckerboardTile {
    /**
     * transient: the image is never written out with the tile and has to be recreated.
     */
    private transient Image image;
    private Color foreground;
    private Color midground;
    private Color background;
    private GraphicsConfiguration configuration;

    /** Tile size */
    private static int tileSize = 64;
    /**
     * The same Dimension instance is returned to every caller of getTileSize.
     */
    private static Dimension tileDimension = new Dimension(tileSize, tileSize);

    /**
     * Creates an optimized tile image with provided colors and GraphicsConfiguration
     * @param configuration GraphicsConfiguration of the target device
     * @param foreground foreground color of the checkerboard pattern
     * @param midground middleground color of the checkerboard pattern
     * @param background background color of the checkerboard pattern
     */
    public CheckerboardTile(GraphicsConfiguration configuration, Color foreground, Color midground, Color background) {
        this.configuration = configuration;
        this.foreground = foreground;
        this.midground = midground;
        this.background = background;
        // createImage must run first, because paintTile draws into the image it creates.
        createImage();
        paintTile();
    }

    /**
     * Returns true if the colors and configuration provided match
     * this tile.
     */
    public boolean matches(GraphicsConfiguration configuration, Color foreground, Color midground, Color background) {
        // A null configuration only matches null.
        if (this.configuration != null) {
            if (!this.configuration.equals(configuration)) {
                return false;
            }
        }
        else if (configuration != null) {
            return false;
        }

        // Colors are compared by value, so equal RGBA values match even as different objects. The
        // tile's colors must be non-null.
        return (this.foreground.equals(foreground) && this.midground.equals(midground) && this.background.equals(background));
    }

    /**
     * Returns the image representing the tile
     */
    public Image getImage() { return image; }

    public static Dimension getTileSize() { return tileDimension; }

    // Painting-related methods

    /**
     * Paints the contents of the tile image
     */
    private void paintTile() {
        Graphics g = image.getGraphics();

        // Fill entire checkerboard with the background color.
        g.setColor(background);
        g.fillRect(0, 0, tileSize, tileSize);

        g.setColor(foreground);

        // Cretae the checkboard grid.
        for (int i = 0; i < tileSize; i += 4) {
            for (int j = 0; j < tileSize; j += 4) {
                // A line with equal endpoints sets a single pixel.
                g.drawLine(i, j, i, j);
                g.drawLine(i + 2, j + 2, i + 2, j + 2);
            }
        }

        g.setColor(midground);

        for (int i = 0; i < tileSize; i += 4) {
            for (int j = 0; j < tileSize; j += 4) {
                g.drawLine(i + 1, j + 1, i + 1, j + 1);
                g.drawLine(i + 3, j + 3, i + 3, j + 3);
            }
        }

        // Releases the graphics context; the image keeps what was drawn.
        g.dispose();
    }

    // Various image creation methods

    /**
     * Creates the base image. If a GraphicsConfiguration is available, then create a compatible image.
     * Otherwise, creates an indexed image with optimized indexes according to the colors provided.
     */
    private void createImage() {
        if (configuration != null) {
            // This compares by reference. Only the shared transparent instance gives BITMASK; an
            // equal new Color(0,0,0,0) gets OPAQUE.
            image = configuration.createCompatibleImage(tileSize, tileSize, (background != CheckerboardIcon.transparent) ? Transparency.OPAQUE : Transparency.BITMASK);
        }
        else {
            // Index 0 is background, 1 foreground and 2 midground. A new indexed image starts with
            // every pixel at index 0, the background.
            int[] cmap = { background.getRGB(), foreground.getRGB(), midground.getRGB() };
            // 8-bit indices, 3 entries, no alpha channel. Index 0 is transparent when the
            // background is the shared transparent instance; -1 means no transparent index.
            IndexColorModel icm = new IndexColorModel(8, 3, cmap, 0, false, (background == CheckerboardIcon.transparent) ? 0 : -1, 0);

            // Create the color index image.
            image = new BufferedImage(tileSize, tileSize, BufferedImage.TYPE_BYTE_INDEXED, icm);
        }
    }
}
