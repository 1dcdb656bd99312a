/*
 * On each action, revalidate marks the split pane for a new layout and repaint then queues a
 * redraw of it.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Lays the split pane out again and repaints it.
 */
final class RevalidateListener implements ActionListener {
    private MultiSplitPanel owner;

    RevalidateListener(MultiSplitPanel panel) {
        owner = panel;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.splitPane.revalidate();
        owner.splitPane.repaint();
    }
}
