package solvato;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Lays the split pane out again each time it is resized.
 */
final class RevalidateOnResizeListener extends ComponentAdapter {
    private MultiSplitPanel owner;

    RevalidateOnResizeListener(MultiSplitPanel panel) {
        owner = panel;
    }

    @Override
    public final void componentResized(ComponentEvent e) {
        owner.splitPane.revalidate();
    }
}
