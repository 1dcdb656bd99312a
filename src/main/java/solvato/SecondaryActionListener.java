package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Secondary action listener.
 * 
 */
final class SecondaryActionListener implements ActionListener {
    /** The owner component. */
    private WaveformPanel2 owner;

    /**
     * Instantiates a new secondary action listener.
     * 
     * @param owner the owner.
     */
    SecondaryActionListener(final WaveformPanel2 owner) {
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public final void actionPerformed(final ActionEvent event) {
        // Each action event resets the owner's zoom. The event's source and modifiers are not
        // inspected.
        owner.resetZoom();
    }
}
