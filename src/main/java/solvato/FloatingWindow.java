/*
 * Moves an undecorated window by dragging one of its components. The press listener stores where,
 * relative to the window's top-left corner, the component was grabbed. WindowDragListener2 reads
 * that offset and the window through the static accessors on every drag, so a drag must follow a
 * press for the offset to be current.
 */
package solvato;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Lets a window without a title bar be moved by dragging one of its components: a press records
 * where in the window it was taken, and WindowDragListener2 moves the window while dragging so
 * that this point stays under the mouse.
 */
public final class FloatingWindow {

    private final Window window;
    private final Component dragComponent;
    /**
     * The grab point's distance from the window's left and top edges, in pixels; both are zero
     * until the first press.
     */
    private int offsetX;
    private int offsetY;

    public FloatingWindow(Window window, Component dragComponent) {
        this.window = window;
        this.dragComponent = dragComponent;
        dragComponent.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                Point p = new Point(e.getPoint());
                // The event point is relative to the drag component, and converting it to screen
                // coordinates makes it comparable with the window's position.
                SwingUtilities.convertPointToScreen(p, FloatingWindow.this.dragComponent);
                // Example: a press at screen (500, 300) on a window at (420, 280) stores offsets
                // 80 and 20.
                offsetX = p.x - FloatingWindow.this.window.getX();
                offsetY = p.y - FloatingWindow.this.window.getY();
            }
        });
        // The motion listener gets this object, not the window, so it always reads the latest
        // offsets.
        dragComponent.addMouseMotionListener(new WindowDragListener2(this));
    }

    /** The component whose mouse events move the window. */
    static Component getDragComponent(FloatingWindow w) {
        return w.dragComponent;
    }

    /** The window that is moved. */
    static Window getWindow(FloatingWindow w) {
        return w.window;
    }

    /** Where the press was taken, from the window's left edge. */
    static int getOffsetX(FloatingWindow w) {
        return w.offsetX;
    }

    /**
     * The press's distance below the window's top edge, the vertical counterpart of getOffsetX.
     */
    static int getOffsetY(FloatingWindow w) {
        return w.offsetY;
    }
}
