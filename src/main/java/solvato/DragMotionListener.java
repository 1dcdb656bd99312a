/*
 * Moves the mini window while it is dragged, keeping the grabbed point under the cursor, using the
 * window's dragOffset, snapDistance and screenSize.
 */
package solvato;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.SwingUtilities;

final class DragMotionListener extends MouseMotionAdapter {
    private MiniWindow owner;

    DragMotionListener(MiniWindow owner) {
        this.owner = owner;
    }

    // Moves the window with the mouse and snaps it to the screen edges within snapDistance.
    @Override
    public final void mouseDragged(MouseEvent event) {
        Point point;
        SwingUtilities.convertPointToScreen(point = event.getPoint(), this.owner);
        // Subtracting the press offset gives the new top-left corner, e.g. cursor at screen (300,
        // 40) grabbed at (20, 10) gives (280, 30).
        point.translate(-this.owner.dragOffset.x, -this.owner.dragOffset.y);
        int topDistance;
        // With snapDistance 15, a top edge at y = -10 or y = 14 snaps to 0; y = 15 stays.
        if ((topDistance = Math.abs(point.y)) < this.owner.snapDistance) {
            point.y = 0;
        }

        int left;
        if (Math.abs(left = point.x) < this.owner.snapDistance) {
            point.x = 0;
        }

        int bottomDistance;
        // Bottom and right checks run after top and left, so the bottom or right edge wins when
        // both apply; screenSize.height already excludes the bottom screen inset.
        if ((bottomDistance = Math.abs(this.owner.screenSize.height - (point.y + this.owner.getHeight()))) < this.owner.snapDistance) {
            point.y = this.owner.screenSize.height - this.owner.getHeight();
        }

        int rightDistance;
        if ((rightDistance = Math.abs(this.owner.screenSize.width - (point.x + this.owner.getWidth()))) < this.owner.snapDistance) {
            point.x = this.owner.screenSize.width - this.owner.getWidth();
        }

        this.owner.setLocation(point);
    }
}
