package solvato;

import java.awt.Point;

import javax.swing.JPanel;

/**
 * Slides the content wrapper up by the distance, from the start point to the top anchor, while the fader runs; at the end the host forgets the animation and the runnables run.
 */
final class ShowAnimationStep implements Animation {
    private ShadowedContainerPanel host;
    private Point start;
    private int distance;
    private Runnable[] runnables;

    ShowAnimationStep(ShadowedContainerPanel host, Point start, int distance, Runnable[] runnables) {
        this.host = host;
        this.start = start;
        this.distance = distance;
        this.runnables = runnables;
    }

    @Override
    public final void update(float fraction) {
        JPanel wrapper = ShadowedContainerPanel.getWrapper(host);
        wrapper.setLocation(wrapper.getX(), start.y - (int) (distance * fraction));
    }

    @Override
    public final void finish() {
        ShadowedContainerPanel.clearAnimation(host, null);
        if (runnables != null) {
            for (Runnable r : runnables) {
                r.run();
            }
        }
    }
}
