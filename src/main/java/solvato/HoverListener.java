/*
 * Handles only mouse enter and exit, passing true or false to the dialog's showDetail; the dialog
 * decides what is shown.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * While the mouse is over the dialog's reset button, the detail line takes the place of the
 * message line.
 */
final class HoverListener extends MouseAdapter {
    private ProgressDialog dialog;

    HoverListener(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void mouseEntered(MouseEvent e) {
        dialog.showDetail(true);
    }

    @Override
    public final void mouseExited(MouseEvent e) {
        dialog.showDetail(false);
    }
}
