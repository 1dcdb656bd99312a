/*
 * Switches the popup's cursor to a hand while the mouse is inside countdownBounds and back to the
 * default elsewhere, marking the region WebsiteClickListener reacts to.
 */
package solvato;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class CursorListener extends MouseMotionAdapter {
    private ActivationWindow window;

    CursorListener(ActivationWindow activationWindow) {
        super();
        window = activationWindow;
    }
    @Override
    public final void mouseMoved(MouseEvent evt) {
        if (window.countdownBounds.contains(evt.getPoint())) {
            window.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
        else {
            window.setCursor(new Cursor(
                Cursor.DEFAULT_CURSOR));
        }
    }
}
