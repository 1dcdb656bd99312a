/*
 * Wraps a mouse motion listener so that drag and move events reach it only while the event point
 * lies inside a given region. Each event's point, in the event's own coordinates, is tested with
 * the region's contains, and events outside it are dropped without any other effect.
 */
package solvato;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

final class ClippedMouseMotionListener implements MouseMotionListener {

    private MouseMotionListener delegate;
    private MouseRegion clipComponent;

    ClippedMouseMotionListener(final MouseRegion component, final MouseMotionListener eventSrc) {
        clipComponent = component;
        delegate = eventSrc;
    }

    public final void mouseDragged(final MouseEvent e) {
        Point p = e.getPoint();
        if (clipComponent.contains(p)) {
            delegate.mouseDragged(e);
        }
    }

    public final void mouseMoved(final MouseEvent e) {
        Point p = e.getPoint();

        if (clipComponent.contains(p)) {

            delegate.mouseMoved(e);
        }
    }
}
