/*
 * Timer callback that steps the panel's current frame, wrapping to 0 once it reaches frameCount,
 * so 24 frames cycle 0 to 23, then repaints.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FrameTimerListener implements ActionListener {

    private FrameAnimationPanel owner;

    FrameTimerListener(final FrameAnimationPanel animationPanel) {
        owner = animationPanel;
    }

    public final void actionPerformed(final ActionEvent e) {
        owner.currentFrame++;

        if (owner.currentFrame >= owner.frameCount) {
            owner.currentFrame = 0;
        }

        owner.repaint();
    }
}
