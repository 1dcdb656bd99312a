/*
 * Builds the master and inputs overlays lazily and slides them in and out over the container.
 * showMaster and showInputs each hide the other before showing, so at most one is visible. The two
 * shown flags record what was last requested, and a slide-out starts only for an overlay that
 * exists and is flagged as shown. Sidebar, and the getters that return this or the inputs, give
 * the talk-over its own entry points into the same state.
 */
package solvato;

import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;

/**
 * The overlays of the main window: panels that slide in over the bottom of the window, above the
 * tool switch bar. The primary overlay is the master section ({@link MasterEffectsPanel}: master
 * equalizer, AGC, recorder, master volume), the secondary one the inputs ({@link MainPanel}: the
 * three recording inputs, the first of them on the talk-over's player). The tool switch bar's
 * Master and Inputs buttons show them; only one is shown at a time.
 * <p>
 * The talk-over shows the inputs while it is on ({@code getOverlay().getSidebar()}) and switches
 * the microphone input with its own button ({@code getMixerPanel().getEqButton()}); the talk-over
 * settings refresh the inputs once their sound cards changed.
 * <p>
 * Both panels are built the first time they are needed, so they never exist before the skin
 * and the players do.
 */
public class InfoPanel {

    /** The panel the overlays lie on (the main window's layered pane); they align to its bottom. */
    private final JComponent container;

    /**
     * Wrapper around the master section; it is created on the first showMaster(true) and kept
     * afterwards.
     */
    private ShadowedContainerPanel masterOverlay;

    /**
     * Wrapper around the inputs; ensureInputs creates it together with them.
     */
    private ShadowedContainerPanel inputsOverlay;

    /** The inputs; null until first needed. */
    private MainPanel inputs;

    private final Sidebar sidebar = new Sidebar(this);

    /**
     * Whether the master was last asked to show. This keeps showMaster(false) from starting a
     * slide-out on an overlay that is already hidden.
     */
    private boolean masterShown = false;

    private boolean inputsShown = false;

    InfoPanel(JComponent container) {
        this.container = container;
    }

    /** The inputs panel, or null if it was never built (then there are no input states to save). */
    public final MainPanel getMainPanel() {
        return inputs;
    }

    /** The inputs panel, built on first use; its first input is the microphone. */
    public final MainPanel getMixerPanel() {
        return ensureInputs();
    }

    /** The overlays, as the talk-over asks for them. */
    public final InfoPanel getOverlay() {
        return this;
    }

    /** The inputs overlay as the talk-over shows and hides it. */
    public final Sidebar getSidebar() {
        return sidebar;
    }

    /**
     * Applies the inputs' sound card settings from the preferences again (after the talk-over
     * settings changed them). Nothing to do while the inputs were never built: they read the
     * settings when they start recording.
     */
    public final void refresh() {
        if (inputs != null) {
            inputs.applyAllStates();
        }
    }

    /** Stops the recording of the inputs (shutdown, after their states were saved). */
    public final void stopEngine() {
        if (inputs != null) {
            inputs.stopRecording();
        }
    }

    /** Slides the master section in (true) or out (false); showing it hides the inputs. */
    public final void showMaster(boolean show) {
        // showInputs(false) never calls back into showMaster, so this mutual call stops after one
        // step.
        if (show) {
            showInputs(false);
            if (masterOverlay == null) {
                masterOverlay = createOverlay(MasterEffectsPanel.getInstance());
            }
            slideIn(masterOverlay);
        } else if (masterOverlay != null && masterShown) {
            slideOut(masterOverlay);
        }
        masterShown = show;
    }

    /** Slides the inputs in (true) or out (false); showing them hides the master section. */
    public final void showInputs(boolean show) {
        if (show) {
            showMaster(false);
            ensureInputs();
            // ensureInputs has set inputsOverlay by this point, even on the very first call.
            slideIn(inputsOverlay);
        } else if (inputsOverlay != null && inputsShown) {
            slideOut(inputsOverlay);
        }
        inputsShown = show;
    }

    private MainPanel ensureInputs() {
        if (inputs == null) {
            inputs = new MainPanel();
            // Above the tool switch bar, where the master section lies too.
            inputs.setOffset(new Point(MasterEffectsPanel.getInstance().getOffset()));
            // The states are loaded before the overlay wraps the panel, so the inputs start with
            // the stored settings.
            inputs.loadAllStates();
            inputsOverlay = createOverlay(inputs);
        }
        return inputs;
    }

    private ShadowedContainerPanel createOverlay(ContentPanel content) {
        // A fresh Swing component is 0 by 0, so the content is given its preferred size before it
        // is wrapped.
        content.setSize(content.getPreferredSize());
        ShadowedContainerPanel overlay = new ShadowedContainerPanel(container, content);
        // On a layered pane the overlay goes on the palette layer, above components on the default
        // layer. In any other container, index 0 makes it the first child, which Swing paints last
        // and so on top.
        if (container instanceof JLayeredPane) {
            ((JLayeredPane) container).add(overlay, JLayeredPane.PALETTE_LAYER);
        } else {
            container.add(overlay, 0);
        }
        return overlay;
    }

    private static void slideIn(ShadowedContainerPanel overlay) {
        overlay.updatePosition();
        // A slide-out still running ends here and hides the overlay: make it visible after that.
        overlay.show(new Runnable[0]);
        overlay.setVisible(true);
    }

    private static void slideOut(ShadowedContainerPanel overlay) {
        // The HideTask is handed to hide, so the overlay becomes invisible once the slide-out ends
        // rather than when it starts.
        overlay.hide(new Runnable[] { new HideTask(overlay) });
    }

    /** Takes the overlay off the screen once it has slid out. */
    private static final class HideTask implements Runnable {
        private final ShadowedContainerPanel overlay;

        HideTask(ShadowedContainerPanel overlay) {
            this.overlay = overlay;
        }

        public void run() {
            overlay.setVisible(false);
        }
    }

    /** The inputs overlay, shown while the talk-over is on. */
    public static final class Sidebar {
        /**
         * Calls go through the owning InfoPanel, so showing the sidebar also hides the master
         * section.
         */
        private final InfoPanel owner;

        Sidebar(InfoPanel owner) {
            this.owner = owner;
        }

        public void show() {
            owner.showInputs(true);
        }

        public void hide() {
            owner.showInputs(false);
        }
    }
}
