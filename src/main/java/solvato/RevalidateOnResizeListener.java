/*
 * Revalidates one fixed component on every resize. The MultiSplitPanel constructor reads
 * panel.splitPane only once, so a split pane set on the panel later is not followed.
 */
package solvato;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;

/**
 * Lays the split pane out again each time it is resized.
 */
final class RevalidateOnResizeListener extends ComponentAdapter {
    private JComponent splitPane;

    RevalidateOnResizeListener(MultiSplitPanel panel) {
        this(panel.splitPane);
    }

    RevalidateOnResizeListener(JComponent splitPane) {
        this.splitPane = splitPane;
    }

    @Override
    public final void componentResized(ComponentEvent e) {
        splitPane.revalidate();
    }
}
