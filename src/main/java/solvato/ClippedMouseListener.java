/*
 * Wraps a MouseListener behind a MouseRegion test: clicks, presses and releases reach the delegate
 * only when the region contains the event point, while enter and exit always pass.
 */
package solvato;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Passes mouse events on to the delegate only when their point lies inside the region (in the
 * coordinates of the component the events come from). Entering and leaving are passed on as
 * they come.
 */
final class ClippedMouseListener implements MouseListener {

    private final MouseRegion region;
    private final MouseListener delegate;

    ClippedMouseListener(final MouseRegion region, final MouseListener delegate) {
        this.region = region;
        this.delegate = delegate;
    }

    public final void mouseClicked(final MouseEvent e) {
        if (region.contains(e.getPoint())) {
            delegate.mouseClicked(e);
        }
    }

    public final void mousePressed(final MouseEvent e) {
        if (region.contains(e.getPoint())) {
            delegate.mousePressed(e);
        }
    }

    public final void mouseReleased(final MouseEvent e) {
        // A release outside the region is dropped even if the press inside was passed on, so the
        // delegate can see a press with no matching release.
        if (region.contains(e.getPoint())) {
            delegate.mouseReleased(e);
        }
    }

    public final void mouseEntered(final MouseEvent e) {
        delegate.mouseEntered(e);
    }

    public final void mouseExited(final MouseEvent e) {
        delegate.mouseExited(e);
    }
}
