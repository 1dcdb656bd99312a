/*
 * Mouse listener for the skin options dialog that shows a hand cursor while the pointer is over it
 * and restores the default cursor on exit. A release prints its point and opens the skinning
 * options only inside that band.
 */
package solvato;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class HoverCursorMouseAdapter extends MouseAdapter {
    private SkinOptionsDialog target;

    HoverCursorMouseAdapter(SkinOptionsDialog dialog) {
        super();
        target = dialog;
    }

    @Override
    public final void mouseReleased(MouseEvent ev) {
        System.out.println(ev.getPoint());
        // Releases within the band between y=112 and y=134 open the skinning options
        if (ev.getY() < 134 && ev.getY() > 112) {
            target.showSkinningOptions();
            return;
        }
        if (ev.getY() < 87) {
            ev.getY();
            return;
        }
    }

    @Override
    public final void mouseEntered(MouseEvent ev) {
        target.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    @Override
    public final void mouseExited(MouseEvent ev) {
        target.setCursor(Cursor.getDefaultCursor());
    }
}
