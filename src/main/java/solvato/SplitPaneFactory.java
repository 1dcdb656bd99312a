/*
 * Combines a per-instance window drag helper with two static factories for Mac-looking widgets.
 * The constructor puts a mouse listener and a motion listener on the handle, and each receives
 * this instance. The package-level static accessors expose the window, the handle and the stored
 * drag point to collaborators in the package, which read and write dragX and dragY through them.
 * The label and split pane factories do not depend on any instance.
 */
package solvato;

import java.awt.Component;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSplitPane;

import com.explodingpixels.macwidgets.MacWidgetFactory;

/**
 * Mac style helpers. An instance lets a window be moved by dragging one of its components: a
 * press stores where in the window it was taken (WindowDragListener), dragging moves the window
 * so that this point stays under the mouse (WindowMoveListener).
 */
public final class SplitPaneFactory {

    private Window window;
    private JComponent handle;
    /**
     * Drag point, set through setDragX and setDragY and read back through getDragX and getDragY;
     * it is 0 until a setter runs.
     */
    private int dragX;
    private int dragY;

    public SplitPaneFactory(Window window, JComponent handle) {
        this.window = window;
        this.handle = handle;
        // The listeners are added on every construction, so two instances built for the same
        // handle register two pairs.
        handle.addMouseListener(new WindowDragListener(this));
        handle.addMouseMotionListener(new WindowMoveListener(this));
    }

    /** The component the mouse events come from. */
    static Component getOwner(SplitPaneFactory factory) {
        return factory.handle;
    }

    /** The window that is moved. */
    static Window getDragComponent(SplitPaneFactory factory) {
        return factory.window;
    }

    static void setDragX(SplitPaneFactory factory, int x) {
        factory.dragX = x;
    }

    static void setDragY(SplitPaneFactory factory, int y) {
        factory.dragY = y;
    }

    static int getDragX(SplitPaneFactory factory) {
        return factory.dragX;
    }

    static int getDragY(SplitPaneFactory factory) {
        return factory.dragY;
    }

    /** A label with the emphasized (embossed) Mac text look. */
    public static JLabel createLabel(String text) {
        return MacWidgetFactory.createEmphasizedLabel(text);
    }

    /** A side-by-side split pane with a one pixel divider and no border. */
    public static JSplitPane createSplitPane(Component left, Component right) {
        // The true argument turns on continuous layout, so both sides lay out again while the
        // divider moves, not only when it is released.
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, left, right);
        // The divider is one pixel wide, so only a thin line separates the two sides.
        splitPane.setDividerSize(1);
        // An empty border replaces the look-and-feel default, so the pane reaches the edges of its
        // container.
        splitPane.setBorder(BorderFactory.createEmptyBorder());
        return splitPane;
    }
}
