/*
 * Moves the owner's window while its drag component is dragged, keeping the grab point under the
 * cursor.
 */
package solvato;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.SwingUtilities;

public final class WindowDragListener2 extends MouseMotionAdapter {
    
    private FloatingWindow owner;
    
    public WindowDragListener2(FloatingWindow owner) {
        this.owner = owner;
    }
    
    @Override
    public final void mouseDragged(MouseEvent me) {
        Point p = new Point(me.getPoint());
        SwingUtilities.convertPointToScreen(p, FloatingWindow.getDragComponent(owner));
        // For example, a cursor at screen (500, 300) with offsets (20, 10) puts the window at
        // (480, 290).
        FloatingWindow.getWindow(owner).setLocation(p.x - FloatingWindow.getOffsetX(owner), p.y - FloatingWindow.getOffsetY(owner));
    }
}
