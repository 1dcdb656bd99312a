/*
 * Only raises owner.needsReset on each resize and never lowers it; nothing in this class acts on
 * the flag.
 */
package solvato;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Marks the split model for a reset once the split pane has been resized.
 */
final class ResizeAdapter extends ComponentAdapter {
    private MultiSplitPanel owner;

    ResizeAdapter(MultiSplitPanel panel) {
        owner = panel;
    }

    @Override
    public final void componentResized(ComponentEvent e) {
        owner.needsReset = true;
    }
}
