package solvato;

import java.awt.event.MouseEvent;

import javax.swing.plaf.basic.BasicScrollBarUI;

final class ImageTrackListener extends BasicScrollBarUI.TrackListener {

    private ImageScrollBarUI scrollUi;


    ImageTrackListener(ImageScrollBarUI scrollUi) {
        // TrackListener is an inner class, so it must be bound to this UI as its enclosing
        // instance.
        scrollUi.super();
        this.scrollUi = scrollUi;
    }


    public final void mouseReleased(MouseEvent e) {
        super.mouseReleased(e);
        scrollUi.dragging = false;
        // On release, the hover image is dropped only if the pointer is off the thumb.
        if (!scrollUi.thumbRect.contains(e.getPoint())) {
            scrollUi.hovered = false;
            scrollUi.scrollbar.repaint();
        }
    }


    public final void mousePressed(MouseEvent e) {
        super.mousePressed(e);
    }


    public final void mouseDragged(MouseEvent e) {
        super.mouseDragged(e);
    }


    public final void mouseEntered(MouseEvent e) {
        super.mouseEntered(e);
        scrollUi.hovered = true;
        scrollUi.scrollbar.repaint();
    }


    public final void mouseExited(MouseEvent e) {
        super.mouseExited(e);
        // While dragging, leaving the bar keeps the hover image shown.
        if (!scrollUi.dragging) {
            scrollUi.hovered = false;
            scrollUi.scrollbar.repaint();
        }
    }
}
