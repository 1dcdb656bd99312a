/*
 * Passes column width changes to a StripedViewport: when a column's width property changes, it
 * marks the grid dirty and repaints, so the grid lines move to the new column edges.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class WidthChangeListener implements PropertyChangeListener {

    private StripedViewport viewport;

    WidthChangeListener(StripedViewport viewport) {
        this.viewport = viewport;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent event) {
        // Other column properties, such as preferredWidth, are ignored.
        if (event.getPropertyName().equals("width")) {
            viewport.gridDirty = true;
            viewport.repaint();
        }
    }
}
