/*
 * Negates the distance for SlideAnimationStep: a distance of 120 becomes -120, so at fraction 1
 * the wrapper sits 120 pixels above start.y.
 */
package solvato;

import java.awt.Point;

/**
 * Slides the content wrapper up by the distance, from the start point to the top anchor, while the fader runs; at the end the host forgets the animation and the runnables run.
 */
final class ShowAnimationStep extends SlideAnimationStep {

    ShowAnimationStep(ShadowedContainerPanel host, Point start, int distance, Runnable[] runnables) {
        super(host, start, -distance, runnables);
    }
}
