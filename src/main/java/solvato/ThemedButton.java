package solvato;

import org.jdesktop.swingx.JXButton;

/**
 * Automatically styled normal button.
 * 
 */
final class ThemedButton extends JXButton {
    /** The owner. */
    private WaveformPanel2 owner;

    /**
     * Instantiates a new themed button.
     * 
     * @param owner the owner component.
     * @param title the title.
     */
    ThemedButton(final WaveformPanel2 owner, final String title) {
        // Swing calls updateUI on construction and again on look-and-feel changes, so
        // CompactButtonUI stays installed after a theme switch.
        super(title);
    }

    /**
     * Instantiates a new themed button that belongs to no waveform panel.
     * 
     * @param title the title.
     */
    ThemedButton(final String title) {
        super(title);
    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#updateUI()
     */
    @Override
    public final void updateUI() {
        // install the compact button ui
        setUI(new CompactButtonUI());
    }
}
