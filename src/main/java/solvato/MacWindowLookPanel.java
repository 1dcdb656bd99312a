package solvato;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import org.jdesktop.swingx.JXPanel;

/**
 * A panel that gives the root pane of its window a Mac brushed metal look.
 */
public final class MacWindowLookPanel extends JXPanel implements AncestorListener {
    /**
     * @param aWindow The window whose root pane shall get the brushed metal look
     */
    public MacWindowLookPanel(final Window aWindow) {
        this.window = aWindow;
        final JRootPane rootPane;

        // Only JFrame and JDialog get the look; any other window leaves brushedMetal false.
        if (this.window instanceof JFrame) {
            final JFrame jFrame = (JFrame) this.window;

            rootPane = jFrame.getRootPane();
            this.brushedMetal = applyMacLook(rootPane);
        } else if (this.window instanceof JDialog) {
            final JDialog jDialog = (JDialog) this.window;

            rootPane = jDialog.getRootPane();
            this.brushedMetal = applyMacLook(rootPane);
        }

        // Window-level setup runs from ancestorAdded, once the panel is in a hierarchy.
        addAncestorListener(this);
    }

    private void refreshMacLook() {
        final JRootPane rootPane;

        if (this.window instanceof JFrame) {
            final JFrame jFrame = (JFrame) this.window;

            rootPane = jFrame.getRootPane();
            this.brushedMetal = applyMacLook(rootPane);

            return;
        }

        if (this.window instanceof JDialog) {
            final JDialog jDialog = (JDialog) this.window;

            rootPane = jDialog.getRootPane();
            this.brushedMetal = applyMacLook(rootPane);
        }

    }

    private static boolean applyMacLookToFrame(final JFrame aFrame) {
        return applyMacLook(aFrame.getRootPane());
    }

    /**
     * Calling this method will turn the surrounding frame into a Mac brushed
     * metal look.
     *
     * @param frameRootPane the root pane to set the client properties on
     *
     * @return TRUE if turned on
     */
    private static boolean applyMacLook(final JRootPane frameRootPane) {
        if (frameRootPane != null) {
            // These are macOS Java client properties: brushed-metal look on, and dragging by the
            // window background off.
            frameRootPane.putClientProperty(brushMetalKey, Boolean.TRUE);
            frameRootPane.putClientProperty(draggableKey, Boolean.FALSE);

            return true;
        }

        // false when there is no root pane, so nothing was applied.
        return false;
    }

    private static boolean applyMacLookToDialog(final JDialog aDialog) {
        return applyMacLook(aDialog.getRootPane());
    }

    /**
     * Creates a SplitPaneFactory for the ancestor window, if there is one.
     */
    private void attachToWindow() {
        if (this.brushedMetal) {
            BrakeFxListener.isModernJava();
        }

        final Window ancestorWindow = SwingUtilities.getWindowAncestor(this);

        if (ancestorWindow != null) {
            new SplitPaneFactory(ancestorWindow, this);
        }
    }

    /**
     * Runs on every ancestorAdded, so each re-add creates a further SplitPaneFactory.
     */
    public final void ancestorAdded(final AncestorEvent aAncestorEvent) {
        final Window ancestorWindow;

        if (this.brushedMetal) {
            BrakeFxListener.isModernJava();
        }

        // The window ancestor is null while the panel is not yet inside a window; nothing is
        // created then.
        if ((ancestorWindow = SwingUtilities.getWindowAncestor(this)) != null) {
            new SplitPaneFactory(ancestorWindow, this);
        }

    }

    public final void ancestorMoved(final AncestorEvent aAncestorEvent) {
    }

    public final void ancestorRemoved(final AncestorEvent aAncestorEvent) {
    }

    private boolean brushedMetal = false;
    private static String brushMetalKey = "apple.awt.brushMetalLook";
    /**
     * make the background draggable or not.
     */
    private static String draggableKey = "apple.awt.draggableWindowBackground";
    private Window window;
}
