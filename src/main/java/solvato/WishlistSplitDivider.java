/*
 * The wishlist split pane's divider. It fills its area with a fixed colour behind a rotated
 * WISHLIST label and supplies the two one-touch arrow buttons. It animates opening and closing
 * with background tasks. A click listener is registered whenever a UI with a split pane is
 * installed, and its clicks call expandDivider or collapseDivider. Each of these cancels any
 * running task before starting a new one. The tasks take their bounds from getMaxLocation and
 * getMinLocation and read animationStep.
 */
package solvato;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.jdesktop.swingworker.SwingWorker;

public final class WishlistSplitDivider extends BasicSplitPaneDivider {
    private CheckerboardIcon leftArrowIcon;
    private CheckerboardIcon rightArrowIcon;

    private Color dragColor;
    private Color dragHighlightColor;

    private Image dividerImage;
    private MouseListener clickListener;
    /**
     * The current open or close task. It is replaced on every expand or collapse.
     */
    private SwingWorker animator;
    /**
     * Package-visible so both tasks can read it. Set to 100, it is both the distance threshold for
     * stepping and the delay budget for pixel moves.
     */
    int animationStep;

    public WishlistSplitDivider(BasicSplitPaneUI splitPaneUI) {
        super(splitPaneUI);
        leftArrowIcon = new CheckerboardIcon(10,10,
                MetalLookAndFeel.getControlHighlight(),
                MetalLookAndFeel.getControlDarkShadow(),
                MetalLookAndFeel.getControl()
        );
        rightArrowIcon = new CheckerboardIcon(10,10,
                MetalLookAndFeel.getPrimaryControlHighlight(),
                MetalLookAndFeel.getPrimaryControlDarkShadow(),
                UIManager.getColor("SplitPane.dividerFocusColor")
        );

        dragColor = MetalLookAndFeel.getControl();
        dragHighlightColor = UIManager.getColor("SplitPane.dividerFocusColor");
        animationStep = 100;
    }

    /**
     * When a split pane is present, an existing click listener is removed and dropped. A fresh one
     * is then created and registered for the new UI's split pane. A null UI clears splitPane and
     * registers nothing.
     */
    @Override
    public final void setBasicSplitPaneUI(BasicSplitPaneUI ui) {
        super.setBasicSplitPaneUI(ui);
        if (splitPane != null) {
            if (clickListener != null) {
                removeMouseListener(clickListener);
                clickListener = null;
            }
        }
        if (ui != null) {
            splitPane = ui.getSplitPane();
            if (splitPane != null) {
                if (clickListener == null) {
                    clickListener = createClickListener();
                }
                addMouseListener(clickListener);
                return;
            }
        } else {
            splitPane = null;
        }
    }

    /**
     * Vertical splits use the pane height less the bottom inset. Horizontal splits also leave room
     * for the divider: a width of 800, a right inset of 0 and a divider size of 16 give 784.
     */
    public final int getMaxLocation() {
        Insets insets;
        int bottom = (insets = splitPane.getInsets()) != null ? insets.bottom : 0;
        int right = insets != null ? insets.right : 0;
        if (orientation == JSplitPane.VERTICAL_SPLIT) {
            return splitPane.getHeight() - bottom;
        } else {
            return splitPane.getWidth() - right - getDividerSize();
        }
    }

    /**
     * The collapsed position is the left component's preferred width, in either orientation.
     */
    public final int getMinLocation() {
        return splitPane.getLeftComponent().getPreferredSize().width;
    }

    private MouseListener createClickListener() {
        clickListener = new DividerClickListener(this);
        return clickListener;
    }

    /**
     * Returns true when no task is running. Otherwise returns the result of cancel(true), which
     * interrupts the worker so its sleep ends and the loop sees isCancelled.
     */
    public final boolean cancelAnimation() {
        if (animator != null && !animator.isDone()) {
            boolean cancel;
            return (cancel = animator.cancel(true));
        }
        return true;
    }

    public final void expandDivider() {
        cancelAnimation();
        animator = new OpenDividerTask(this);
        animator.execute();
    }

    public final void collapseDivider() {
        cancelAnimation();
        animator = new CloseDividerTask(this);
        animator.execute();
    }

    @Override
    public final void paint(Graphics graphics) {

        Graphics2D g2 = (Graphics2D) graphics;
        Rectangle clipRect = graphics.getClipBounds();
        Insets i = getInsets();

        // Fills the whole clip area with a fixed colour before the label is drawn.
        g2.setColor(new Color(0xefc889));
        g2.fillRect(clipRect.x, clipRect.y, clipRect.width, clipRect.height);

        String partyText = "WISHLIST";
        int stringWidth = g2.getFontMetrics().stringWidth(partyText);
        // The translate and rotate are undone in reverse order after drawing. This gives
        // super.paint back the original transform for the one-touch buttons.
        g2.translate(stringWidth / 2, 0);
        double radians = Math.toRadians(270);

        g2.rotate(radians);
        g2.setColor(Color.black);
        g2.setFont(Theme.getInstance().bodyBoldFont);
        int height = getHeight();

        // The axes are rotated, so pos.y is passed as the x coordinate to place the text along the
        // divider's height, and -10 places it across the divider's width.
        Point pos = TooltipLayout.centerOffset(stringWidth, g2.getFontMetrics().getHeight(), getDividerSize(), height);
        g2.drawString(partyText, pos.y, -10);
        g2.rotate(-1 * radians);
        g2.translate(-(stringWidth / 2), 0);

        super.paint(g2);
    }

    /**
     * Fixed at 16 pixels whatever the UI asks for. The layout and the arrow painting size
     * themselves from this value.
     */
    @Override
    public final int getDividerSize() {
        return 16;
    }

    /**
     * Both one-touch buttons get the same setup: default cursor, no focus painting, no border
     * painting, no focus on request, and the look-and-feel's opaque setting.
     */
    @Override
    protected final JButton createLeftOneTouchButton() {
        JButton b;
        b = new DividerLeftArrowButton(this);
        b.setRequestFocusEnabled(false);
        b.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        b.setFocusPainted(false);
        b.setBorderPainted(false);
        setOneTouchOpaque(b);

        return b;
    }

    /**
     * Applies the opaque setting only when the look and feel defines one. Otherwise the button
     * keeps its default.
     */
    private static void setOneTouchOpaque(JComponent c) {
        Object aValue;
        if ((aValue = UIManager.get("SplitPane.oneTouchButtonsOpaque")) != null) {
            c.setOpaque((Boolean) aValue);
        }
    }

    @Override
    protected final JButton createRightOneTouchButton() {
        JButton b;
        b = new DividerArrowButton(this);
        b.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        b.setFocusPainted(false);
        b.setBorderPainted(false);
        b.setRequestFocusEnabled(false);
        setOneTouchOpaque(b);
        return b;
    }

    /**
     * The minimum button size and the button gap are shared with the layout and the arrow
     * painting.
     */
    static int getButtonMinSize() {
        return 6;
    }

    static int getButtonGap() {
        return 2;
    }

    final int getOrientation() {
        return orientation;
    }

    final JSplitPane getSplitPane() {
        return splitPane;
    }

    final JButton getLeftButton() {
        return leftButton;
    }

    final JButton getRightButton() {
        return rightButton;
    }
}
