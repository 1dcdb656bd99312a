/*
 * Keeps no drag state of its own; the owner, the drag component and the press offsets are read
 * from the given SplitPaneFactory on every drag event.
 */
package solvato;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.SwingUtilities;

/**
 * Moves the window while its drag component is dragged, keeping the point where the press was
 * taken under the mouse.
 */
final class WindowMoveListener extends MouseMotionAdapter {
    private SplitPaneFactory window;

    WindowMoveListener(SplitPaneFactory window) {
        this.window = window;
    }

    @Override
    public final void mouseDragged(MouseEvent e) {
        Point p = new Point(e.getPoint());
        SwingUtilities.convertPointToScreen(p, SplitPaneFactory.getOwner(window));
        // The screen point minus the press offset gives the top-left corner: a mouse at (500,300)
        // with offset (20,10) puts it at (480,290).
        SplitPaneFactory.getDragComponent(window).setLocation(p.x - SplitPaneFactory.getDragX(window),
                p.y - SplitPaneFactory.getDragY(window));
    }
}
