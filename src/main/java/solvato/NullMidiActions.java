/*
 * An empty AbstractLayoutPanel that adds nothing and paints no background, so whatever lies behind
 * it shows through.
 */
package solvato;

/**
 * The console panel of a device that has no controls of its own in the middle console: an empty,
 * transparent panel, so the console area stays empty while such a device is selected.
 */
public class NullMidiActions extends AbstractLayoutPanel {

    private static final long serialVersionUID = 1L;

    public NullMidiActions() {
        super();
        // A non-opaque Swing component leaves its area unpainted.
        setOpaque(false);
    }
}
