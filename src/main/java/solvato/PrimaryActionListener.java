package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener.
 * 
 */
final class PrimaryActionListener implements ActionListener {
    /** The owner component. */
    private WaveformPanel2 owner;

    /**
     * Instantiates a new primary action listener.
     * 
     * @param owner the owner component.
     */
    PrimaryActionListener(final WaveformPanel2 owner) {
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public final void actionPerformed(final ActionEvent event) {
        // Each action event calls zoomOut on the owner. The event's source and modifiers are not
        // inspected.
        owner.zoomOut();
    }
}
