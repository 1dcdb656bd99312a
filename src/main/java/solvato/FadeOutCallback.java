/*
 * Animation target for a fader. update sets the panel's alpha to each fraction it receives. finish
 * may remove the panel from its parent and revalidate and repaint that parent, then runs the
 * callbacks in the order given.
 */
package solvato;

import java.awt.Container;

import org.jdesktop.swingx.JXPanel;

/**
 * Fades a panel out: each step sets its alpha to the fader's fraction. At the end the panel is
 * taken out of its parent if asked, then the runnables run.
 */
final class FadeOutCallback implements Animation {
    private JXPanel panel;
    private boolean removeComp;
    private Runnable[] runnables;

    FadeOutCallback(JXPanel panel, boolean removeComp, Runnable... runnables) {
        this.panel = panel;
        this.removeComp = removeComp;
        this.runnables = runnables;
    }

    @Override
    public final void update(float fraction) {
        panel.setAlpha(fraction);
    }

    @Override
    public final void finish() {
        if (removeComp) {
            Container parent = panel.getParent();
            // A panel that is already out of its parent is left alone, and the callbacks still
            // run.
            if (parent != null) {
                parent.remove(panel);
                parent.validate();
                parent.repaint();
            }
        }
        if (runnables != null) {
            for (Runnable r : runnables) {
                r.run();
            }
        }
    }
}
