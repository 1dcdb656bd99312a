package solvato;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class CanvasMouseMotionListener extends MouseMotionAdapter {

    private FadingDisplay canvas;

    CanvasMouseMotionListener(FadingDisplay fd) {
        this.canvas = fd;
    }

    /**
     * Forwards drag events to the secondary slider while dragging is active.
     *
     * @param e The mouse event
     */
    @Override
    public void mouseDragged(MouseEvent e) {
        // Drags are forwarded only while the canvas has its dragging flag set.
        if (canvas.dragging) {
            canvas.secondarySlider.dispatchMouseMotionEvent(e);
        }
    }

    /**
     * Forwards move events that are not on the line to the secondary slider.
     *
     * @param e The mouse event
     */
    @Override
    public void mouseMoved(MouseEvent e) {
        LeftFadingLineView lfl = canvas.primarySlider;
        // Moves over the line are left for the primary view. All other moves go to the secondary
        // slider.
        if (!LeftFadingLineView.isOnLine(e.getX(), e.getY())) {
            canvas.secondarySlider.dispatchMouseMotionEvent(e);
        }
    }

}
