/*
 * Handles left-button presses and releases on the left fading line in mode 2: a press decides
 * whether the line was hit and which end the next drag moves, and a release stores the line in
 * preferences.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class LeftFadingLineMouseListener extends MouseAdapter {
    private LeftFadingLineView owner;

    LeftFadingLineMouseListener(LeftFadingLineView p) {
        owner = p;
    }

    public final void mousePressed(MouseEvent mouseEvent) {
        FadingModeController ctrl = FadingModeController.getInstance();
        if (ctrl.mode == 2) { // custom lines mode
            if (SwingUtilities.isLeftMouseButton(mouseEvent)) {
                if (!owner.isOnLine(mouseEvent.getX(), mouseEvent.getY())) {
                    // missedLine and grabUpperHandle are static on the view, so this press state
                    // is shared by the primary and secondary left views.
                    owner.missedLine = true;
                } else {
                    owner.missedLine = false;
                    // y is scaled into the 0 to 50 range; at scaleY 2.0 a press at y 40 gives 20,
                    // at most 25, so the upper half selects the start point.
                    if ((int) (mouseEvent.getY() / owner.scaleY) <= 25) {
                        owner.grabUpperHandle = true;
                    } else {
                        owner.grabUpperHandle = false;
                    }
                }
            }
        }
    }

    public final void mouseReleased(MouseEvent mouseEvent) {
        FadingModeController ctrl = FadingModeController.getInstance();
        if (ctrl.mode == 2) { // custom lines mode
            if (SwingUtilities.isLeftMouseButton(mouseEvent)) {
                if (!owner.missedLine) {
                    // Bytes follow the start x, start y, end x, end y order that setMode reads
                    // back; values 0 to 100 fit a signed byte unchanged.
                    byte[] b = new byte[4];
                    b[0] = new Integer((int) (double) owner.startX).byteValue();
                    b[1] = new Integer((int) (double) owner.startY).byteValue();
                    b[2] = new Integer((int) (double) owner.endX).byteValue();
                    b[3] = new Integer((int) (double) owner.endY).byteValue();
                    SystemPreferences.getInstance().setLeftCustomFadingLine(b);
                }
            }
        }
    }
}
