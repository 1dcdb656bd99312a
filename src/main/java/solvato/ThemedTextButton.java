package solvato;

import org.jdesktop.swingx.JXButton;

/**
 * Automatically styled text button.
 * 
 */
final class ThemedTextButton extends JXButton {
    /** The owner component. */
    private WaveformPanel2 owner;

    /**
     * Instantiates a new themed text button.
     * 
     * @param owner the owner component.
     * @param title the title.
     */
    ThemedTextButton(final WaveformPanel2 owner, final String title) {
        super(title);
    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#updateUI()
     */
    @Override
    public final void updateUI() {
        // Replaces the look-and-feel UI each time Swing refreshes it, so theme changes keep the
        // compact button style.
        setUI(new CompactButtonUI());
    }
}
