package solvato;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * This Listener handles mouse inputs when the window is pressed
 */
public final class WindowDragListener extends MouseAdapter {
    /**
     * Creates a new WindowDragListener that is embedded inside the window.
     *
     */
    public WindowDragListener(final SplitPaneFactory aWindow) {
        super();
        this.window = aWindow;
    }

    public final void mousePressed(final MouseEvent e) {
        // Copied because convertPointToScreen changes its argument in place.
        final Point p = new Point(e.getPoint());

        SwingUtilities.convertPointToScreen(p, SplitPaneFactory.getOwner(this.window));
        // Stores the offset of the press point from the drag component's position, in screen
        // coordinates. Example: a press at screen x 500 with the component at x 420 gives dragX
        // 80.
        SplitPaneFactory.setDragX(this.window, p.x
            - SplitPaneFactory.getDragComponent(this.window).getX());
        SplitPaneFactory.setDragY(this.window, p.y
            - SplitPaneFactory.getDragComponent(this.window).getY());
    }

    private SplitPaneFactory window;
}
