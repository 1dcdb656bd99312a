/*
 * Marks the viewport's cached grid as stale and repaints the viewport whenever a column it listens
 * to changes its width.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class ColumnWidthListener implements PropertyChangeListener {

    private StripedViewport2 viewport;

    ColumnWidthListener(StripedViewport2 viewport) {
        this.viewport = viewport;
    }

    public final void propertyChange(final PropertyChangeEvent event) {
        // Other property changes are ignored. The flag makes the viewport redraw its vertical grid
        // lines.
        if (event.getPropertyName().equals("width")) {
            viewport.needsGridRedraw = true;
            viewport.repaint();
        }
    }
}
