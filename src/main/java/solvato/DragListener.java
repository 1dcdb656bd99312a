/*
 * Handles clicks on the mini window: a double click restores the main window, and a press records
 * where the window was grabbed.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DragListener extends MouseAdapter {
    private MiniWindow owner;

    DragListener(MiniWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        if (event.getClickCount() >= 2) {
            this.owner.restoreMain();
        }

    }

    @Override
    public final void mousePressed(MouseEvent event) {
        // The motion listener subtracts this offset from every drag position, so it must be set
        // before dragging starts.
        this.owner.dragOffset = event.getPoint();
    }
}
