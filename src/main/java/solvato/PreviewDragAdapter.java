/*
 * Shows a move cursor over the track label and records the dialog and pointer positions when a
 * drag starts. On release it saves the dialog's new position into preferences. PreviewMoveAdapter
 * reads the same dragOffset and dragStart fields.
 */
package solvato;

import java.awt.Cursor;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PreviewDragAdapter extends MouseAdapter {

    private PreviewPlayer player;

    PreviewDragAdapter(PreviewPlayer player) {
        this.player = player;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        this.player.trackLabel.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
    }

    @Override
    public void mouseExited(MouseEvent e) {
        this.player.trackLabel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    @Override
    public void mousePressed(MouseEvent e) {
        this.player.dragOffset = this.player.playerDialog.getLocationOnScreen();
        this.player.dragStart = MouseInfo.getPointerInfo().getLocation();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        Point dragEnd = MouseInfo.getPointerInfo().getLocation();
        // For example, a press at (100,100), a release at (130,90) and a dialog at (400,300) save
        // the location (430,290).
        int y = dragEnd.y - this.player.dragStart.y;
        int x = dragEnd.x - this.player.dragStart.x;
        Point l = new Point((int) this.player.dragOffset.getX() + x, (int) this.player.dragOffset.getY() + y);
        this.player.preferences.setLastPreviewPlayerLocation(l);
    }
}
