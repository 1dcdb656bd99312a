/*
 * Passes mouse wheel events on to the wrapped listener only when the event's point lies inside the
 * given region. Events outside the region are dropped.
 */
package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

final class BoundedWheelListener implements MouseWheelListener {
	private MouseWheelListener delegate;
	private MouseRegion bounds;
	
	BoundedWheelListener(MouseRegion bounds, MouseWheelListener delegate) {
		this.bounds = bounds;
		this.delegate = delegate;
	}

	public final void mouseWheelMoved(MouseWheelEvent e) {
		if (bounds.contains(e.getPoint())) {
			delegate.mouseWheelMoved(e);
		}
	}
}
