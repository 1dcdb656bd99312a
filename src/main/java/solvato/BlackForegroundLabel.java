package solvato;

import java.awt.Color;

/**
 * A text field whose foreground always stays black.
 */
final class BlackForegroundLabel extends SearchTextField {
    
    /** The owner. */
    private DemoFrame owner;

    /**
     * Instantiates a new black foreground label.
     *
     * @param owner the owner
     */
    BlackForegroundLabel(DemoFrame owner) {
    }

    /**
     * Ignores the given color and sets black.
     *
     * @param fg     the requested foreground
     */
    @Override
    public final void setForeground(Color fg) {
        // Any requested color is replaced, so callers such as ColorTextSyncListener cannot change
        // the text color.
        super.setForeground(Color.black);
    }
}
