/*
 * Mouse listener that selects the given flanger button when the right button is pressed and
 * deselects it on release, so the button stays selected only while the right button is held.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class RightClickToggleListener2 extends MouseAdapter {

    private FlangerButton button;

    RightClickToggleListener2(final FlangerButton button) {
        super();
        this.button = button;
    }

    @Override
    public final void mouseReleased(final MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            button.setSelected(false);
        }
    }

    @Override
    public final void mousePressed(final MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            button.setSelected(true);
        }
    }
}
