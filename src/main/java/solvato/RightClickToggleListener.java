/*
 * Turns the right mouse button into a hold-to-enable control: the resonance toggle is selected
 * while the button is held and deselected on release.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Right click toggle enable listener.
 *
 * Transforms this button into a pseudo momentary switch.
 *
 */
final class RightClickToggleListener extends MouseAdapter {

    private ResonanceToggle button;

    RightClickToggleListener(ResonanceToggle b) {
        this.button = b;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // Release always deselects, even if the toggle was already on from a left click before the
        // press.
        if (SwingUtilities.isRightMouseButton(e)) {
            button.setSelected(false);            
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            button.setSelected(true);
        }
    }

}
