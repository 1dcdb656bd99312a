/*
 * Adds no behaviour: the host, start point, distance and runnables all go to SlideAnimationStep,
 * and the hide case gets its own type.
 */
package solvato;

import java.awt.Point;

/**
 * Slides the content wrapper down by the distance, from where it is to the bottom anchor, while the fader runs; at the end the host forgets the animation and the runnables run.
 */
final class HideAnimationStep extends SlideAnimationStep {

    HideAnimationStep(ShadowedContainerPanel host, Point start, int distance, Runnable[] runnables) {
        super(host, start, distance, runnables);
    }
}
