package solvato;

import java.awt.Color;

/**
 * Searches for the window titled "iTunes". Both capability checks always return false.
 */
public final class ITunesWindowHost extends WindowHostCanvas {

    private static String WINDOW_TITLE = "iTunes";

    public ITunesWindowHost() {
        super(WINDOW_TITLE);
        this.setBackground(Color.yellow);
    }

    /** Looks for the iTunes window again (see {@link #attach()}) and draws the canvas again. */
    public final void refresh() {
        attach();
        repaint();
    }

    public static boolean supportsResize() {
        return false;
    }

    public static boolean supportsEmbedding() {
        return false;
    }
}
