/*
 * Moves the preview dialog with the pointer during a drag, using dragStart and dragOffset recorded
 * by PreviewDragAdapter's press handler.
 */
package solvato;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class PreviewMoveAdapter extends MouseMotionAdapter {

    private PreviewPlayer player;

    PreviewMoveAdapter(PreviewPlayer player) {
        this.player = player;
    }

    @Override
    public void mouseMoved(MouseEvent event) {
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        Point dragEnd = MouseInfo.getPointerInfo().getLocation();
        int y = dragEnd.y - this.player.dragStart.y;
        int x = dragEnd.x - this.player.dragStart.x;
        // The new location is the dialog's start position plus the pointer's displacement since
        // the press.
        Point l = new Point((int) this.player.dragOffset.getX() + x, (int) this.player.dragOffset.getY() + y);
        this.player.playerDialog.setLocation(l);
    }
}
