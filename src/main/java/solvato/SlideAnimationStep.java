/*
 * Moves a ShadowedContainerPanel's wrapper up or down as an Animation. update places the wrapper
 * at start.y plus that fraction of the distance and keeps its current x. finish clears the host's
 * animation, then runs the callbacks in array order.
 */
package solvato;

import java.awt.Point;

import javax.swing.JPanel;

/**
 * Slides the content wrapper from the start point by the distance (down when positive, up when
 * negative) while the fader runs; at the end the host forgets the animation and the runnables run.
 */
abstract class SlideAnimationStep implements Animation {
    private ShadowedContainerPanel host;
    private Point start;
    private int distance;
    private Runnable[] runnables;

    SlideAnimationStep(ShadowedContainerPanel host, Point start, int distance, Runnable[] runnables) {
        this.host = host;
        this.start = start;
        this.distance = distance;
        this.runnables = runnables;
    }

    @Override
    public final void update(float fraction) {
        // With start.y 200, distance 150 and fraction 0.4, the wrapper goes to y 260. Only y comes
        // from start; x stays wherever the wrapper already is.
        JPanel wrapper = ShadowedContainerPanel.getWrapper(host);
        // (int) truncates toward zero, so a negative distance moves by exactly as many pixels.
        wrapper.setLocation(wrapper.getX(), start.y + (int) (distance * fraction));
    }

    @Override
    public final void finish() {
        ShadowedContainerPanel.clearAnimation(host, null);
        // A null array runs nothing; the animation is cleared in either case.
        if (runnables != null) {
            for (Runnable r : runnables) {
                r.run();
            }
        }
    }
}
