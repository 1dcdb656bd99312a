/*
 * Static helpers in two groups: colour conversion and scaling, and screen geometry. Hex output
 * goes through toHex and parsing through parseColor, with alias names forwarding to each; every
 * derived shade ends in clamp, which rounds and bounds each part to 0..255.
 */
package solvato;

import java.awt.Color;
import java.awt.DisplayMode;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

/**
 * Colour helpers (hex text, lighter and darker shades) and the screen helpers the window code
 * uses. Hex text is "RRGGBB", with the prefix "0x" when asked for; parsing accepts "0x", "#" or
 * no prefix, and 8 digits with alpha.
 */
public final class ColorUtil {

    private ColorUtil() {
    }

    /** "0xRRGGBB" with prefix, else "RRGGBB"; upper case. */
    public static String toHex(Color c, boolean withPrefix) {
        // Alpha is not written, so a translucent colour read back through parseColor comes out
        // opaque; pure red gives FF0000.
        String hex = String.format("%02X%02X%02X", c.getRed(), c.getGreen(), c.getBlue());
        return withPrefix ? "0x" + hex : hex;
    }

    public static String toHexString(Color c, boolean withPrefix) {
        return toHex(c, withPrefix);
    }

    public static String formatColor(Color c, boolean withPrefix) {
        return toHex(c, withPrefix);
    }

    public static String encode(Color c, boolean withPrefix) {
        return toHex(c, withPrefix);
    }

    /**
     * Reads "RRGGBB" or "AARRGGBB" hex text with or without "0x"/"#"; null for null or text that is
     * no such number.
     */
    public static Color parseColor(String text) {
        if (text == null) {
            return null;
        }
        String s = text.trim();
        // Only one prefix is stripped, so "#0x112233" leaves "0x112233", which fails hex parsing
        // and gives null.
        if (s.startsWith("#")) {
            s = s.substring(1);
        } else if (s.startsWith("0x") || s.startsWith("0X")) {
            s = s.substring(2);
        }
        try {
            if (s.length() == 8) {
                // Eight digits are read as a long because values from 80000000 up overflow
                // parseInt; the cast keeps the low 32 bits with alpha first, e.g. "80FF0000" is
                // red at alpha 128.
                return new Color((int) Long.parseLong(s, 16), true);
            }
            // Six digits give an opaque colour; any other length falls through to null.
            if (s.length() == 6) {
                return new Color(Integer.parseInt(s, 16));
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return null;
    }

    public static Color decode(String text) {
        return parseColor(text);
    }

    /** Each RGB part times factor (below 1 darker, above 1 lighter), kept in 0..255; alpha kept. */
    public static Color deriveColor(Color c, double factor) {
        // Factor 0.5 on (200, 100, 10) gives (100, 50, 5); factor 2 on it gives (255, 200, 20).
        return new Color(clamp(c.getRed() * factor), clamp(c.getGreen() * factor),
                clamp(c.getBlue() * factor), c.getAlpha());
    }

    public static Color adjustColor(Color c, float factor) {
        return deriveColor(c, factor);
    }

    /** Darker by the given fraction, e.g. 0.1 gives 90 % of each part. */
    public static Color shade(Color c, double fraction) {
        return deriveColor(c, 1.0 - fraction);
    }

    /** Towards white by the given fraction, e.g. 0.5 is halfway to white. */
    public static Color brighten(Color c, double fraction) {
        // Each part moves that fraction of its gap to 255, e.g. 100 at 0.5 becomes 178 (177.5
        // rounded).
        return new Color(clamp(c.getRed() + (255 - c.getRed()) * fraction),
                clamp(c.getGreen() + (255 - c.getGreen()) * fraction),
                clamp(c.getBlue() + (255 - c.getBlue()) * fraction), c.getAlpha());
    }

    private static int clamp(double v) {
        return (int) Math.max(0, Math.min(255, Math.round(v)));
    }

    /** The area all screens cover together. */
    public static Rectangle getScreenBounds() {
        Rectangle r = new Rectangle();
        // Every configuration of every device is joined, so screens that are not side by side give
        // one rectangle with the gap between them inside it.
        for (GraphicsDevice d : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()) {
            for (GraphicsConfiguration gc : d.getConfigurations()) {
                r = r.union(gc.getBounds());
            }
        }
        return r;
    }

    /**
     * The mode of the device with the size and bit depth of the given one and the highest refresh
     * rate; the given mode if the device has none such.
     */
    public static DisplayMode findDisplayMode(GraphicsDevice device, DisplayMode mode) {
        DisplayMode best = mode;
        // Only the same width, height and bit depth qualify, and a mode replaces best only with a
        // strictly higher rate, so on a tie the given mode stays.
        for (DisplayMode m : device.getDisplayModes()) {
            if (m.getWidth() == mode.getWidth() && m.getHeight() == mode.getHeight()
                    && m.getBitDepth() == mode.getBitDepth()
                    && m.getRefreshRate() > best.getRefreshRate()) {
                best = m;
            }
        }
        return best;
    }
}
