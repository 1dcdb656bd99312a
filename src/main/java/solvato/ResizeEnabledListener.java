package solvato;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * A component listener to disable the owner component when it is
 * resized to a too-small size.
 * 
 */
final class ResizeEnabledListener extends ComponentAdapter {
    /** The owner. */
    private WaveformPanel2 owner;

    /**
     * Instantiates a new resize enabled listener.
     * 
     * @param owner the owner component.
     */
    ResizeEnabledListener(final WaveformPanel2 owner) {
        super();
        // Enables the owner only while both sides exceed one pixel. A 1x300 or 0x0 size disables
        // it, and the check runs again on every resize.
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ComponentAdapter#componentResized(java.awt.event.ComponentEvent)
     */
    @Override
    public final void componentResized(final ComponentEvent event) {
        // check size
        boolean enabled = owner.getWidth() > 1 && owner.getHeight() > 1;

        // change status
        owner.setEnabled(enabled);
    }
}
