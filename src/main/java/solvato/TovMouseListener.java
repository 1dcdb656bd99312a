package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class TovMouseListener extends MouseAdapter {

    private TovButton owner;

    TovMouseListener(TovButton owner) {
        super();
        this.owner = owner;
    }

    /** Invoked when a mouse button has been pressed on a component. */
    public final void mousePressed(final MouseEvent e) {
        // Manual mode: selected only while the left button is held. Auto mode: a left press
        // toggles. A right press always toggles.
        if (SwingUtilities.isLeftMouseButton(e)) {
            if (!owner.preferences.isTOVAutoMode()) {
                // Press & Hold mode
                owner.setSelected(true);
            } else {
                // Switch Mode 
                owner.toggle();
            }

        } else if (SwingUtilities.isRightMouseButton(e)) {
            owner.toggle();
        }
    }

    /** Invoked when a mouse button has been released on a component. */
    public final void mouseReleased(final MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e)) {

            // Release only matters in manual mode, where it ends the hold.
            if (!owner.preferences.isTOVAutoMode()) {
                owner.setSelected(false);
            }
        }
    }
}
