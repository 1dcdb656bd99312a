/*
 * Timer listener that asks its GradientPanel to repaint on each tick; repaint only queues a paint,
 * which Swing carries out later on the event thread.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final
class RepaintListener
        implements
        ActionListener {
    private GradientPanel panel;
    private AnimationFrame frame;

    RepaintListener(AnimationFrame frame, GradientPanel panel) {
        this.panel = panel;
    }

    public final
    void actionPerformed(ActionEvent event) {
        panel.repaint();
    }
}
