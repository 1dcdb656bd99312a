/*
 * The static part keeps no state: install checks the system, while apply sets the property without
 * checking. An instance follows the Animation steps. start hides the panel, update scales its
 * alpha, and finish and cancel both leave it at the target opacity.
 */
package solvato;

import javax.swing.JRootPane;

import org.jdesktop.swingx.JXPanel;

/**
 * Window look and fade-in of panels.
 *
 * The static methods give a window's root pane the Mac window look (the brushed-metal client
 * property the Mac reads; other systems ignore it). An instance is the target of a Fader that
 * fades a panel in: at each step the panel's alpha is the step's fraction of the final opacity.
 */
public final class RootPaneSetup implements Animation {

    private final JXPanel panel;
    private final float opacity;

    public RootPaneSetup(JXPanel panel, float opacity) {
        this.panel = panel;
        this.opacity = opacity;
    }

    /** Gives the root pane the Mac window look. */
    public static void apply(JRootPane rootPane) {
        rootPane.putClientProperty("apple.awt.brushMetalLook", Boolean.TRUE);
    }

    /** Sets up a new window's root pane: on the Mac it gets the Mac window look. */
    public static void install(JRootPane rootPane) {
        if (OperatingSystem.isMac()) {
            apply(rootPane);
        }
    }

    @Override
    public void start() {
        panel.setAlpha(0f);
    }

    @Override
    public void update(float fraction) {
        // fraction is clamped to 0..1 before scaling: 0.5 with opacity 0.8 gives alpha 0.4, and
        // 1.3 gives 0.8.
        panel.setAlpha(Math.max(0f, Math.min(1f, fraction)) * opacity);
    }

    @Override
    public void finish() {
        panel.setAlpha(opacity);
    }

    @Override
    public void cancel() {
        // A cancelled fade still ends at full opacity, never half-faded.
        panel.setAlpha(opacity);
    }
}
