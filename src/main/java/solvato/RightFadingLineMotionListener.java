/*
 * Lets the user drag the right fading line sideways while mode 2 is set, moving the start or end x
 * chosen on press, and switches the display's cursor when hovering over the line.
 */
package solvato;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class RightFadingLineMotionListener extends MouseMotionAdapter {

    private RightFadingLineView owner;

    RightFadingLineMotionListener(RightFadingLineView p) {
        owner = p;
    }

    @Override
    public final void mouseDragged(MouseEvent mouseEvent) {
        FadingModeController ctrl = FadingModeController.getInstance();
        if (ctrl.mode == 2) { // custom lines mode
            if (!owner.missedLine) {
                if (owner.grabUpperHandle) {
                    // Right line ordering keeps start x at or right of end x, so moving the start
                    // left of the end pulls the end with it: start 40 with end 60 sets end to 40.
                    owner.startX = owner.clamp((int) (mouseEvent.getX() / owner.scaleX));
                    owner.keepEndpointsOrdered(true);
                    owner.pushToController();
                    owner.repaintAll();
                } else { // move end
                    owner.endX = owner.clamp((int) (mouseEvent.getX() / owner.scaleX));
                    owner.keepEndpointsOrdered(false);
                    owner.pushToController();
                    owner.repaintAll();
                }
            }
        }
    }

    @Override
    public final void mouseMoved(MouseEvent mouseEvent) {
        FadingModeController ctrl = FadingModeController.getInstance();
        if (ctrl.mode == 2) { // custom lines mode
            if (owner.isOnLine(mouseEvent.getX(), mouseEvent.getY())) {
                owner.host.setCursor(new Cursor(Cursor.E_RESIZE_CURSOR));
            } else
                owner.host.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }
}
