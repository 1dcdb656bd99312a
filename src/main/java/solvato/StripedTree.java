/*
 * A JTree that can paint alternating row stripes behind its rows, with a StripedTreeCellEditor
 * wrapping whichever renderer or editor the tree holds and carrying the two stripe colors. The
 * constructor attaches helpers in this package for keyboard expand and collapse, row-height
 * refitting on font change, and selection by clicks in a row's empty space. setBackground and
 * updateUI keep the stripe colors tied to the background, and expandAll and collapseAll walk the
 * model from its root.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class StripedTree extends JTree {
    private Color[] stripeColors;
    /**
     * The explicit null initializer runs after JTree's constructor, so any wrapper that updateUI
     * created during that constructor is dropped; the initRenderers call in the constructor body
     * then makes the one that stays.
     */
    private StripedTreeCellEditor stripes = null;
    public Color alternateColor;
    public Color selectedForeground = UIManager.getColor("Tree.selectionForeground");

    public final Color getSelectedForeground() {
        return selectedForeground;
    }

    public final void setSelectedForeground(Color selectedForeground) {
        this.selectedForeground = selectedForeground;
    }

    public StripedTree() {
        this.initRenderers();
        this.addKeyListener(new TreeZoomKeyListener(this));
        if (this.stripes == null) {
            this.stripes = new StripedTreeCellEditor();
        }
        this.addPropertyChangeListener("font", new TreeFontChangeListener(this));
        this.addMouseListener(new TreeSelectionMouseListener(this));
    }

    public final void toggleExpanded(TreePath path) {
        this.setExpandedState(path, !this.isExpanded(path));
    }

    private TreePath getRowPathAt(int x, int y) {
        TreePath closestPathForLocation;
        if ((closestPathForLocation = this.getClosestPathForLocation(x, y)) == null) {
            return null;
        } else {
            Rectangle bounds = this.getPathBounds(closestPathForLocation);
            return y > bounds.y + bounds.height ? null : closestPathForLocation;
        }
    }

    /**
     * Row height is the height of the string bounds of "TEST" in the current font plus 6 pixels of
     * padding.
     */
    void fitRowHeight() {
        (this.getFontMetrics(this.getFont())).getHeight();
        this.setRowHeight((int) this.getFontMetrics(this.getFont()).getStringBounds("TEST", this.getGraphics()).getHeight() + 6);
    }

    private void initRenderers() {
        if (this.stripes == null) {
            this.stripes = new StripedTreeCellEditor();
        }

        // Stripe 0 follows the current background and stripe 1 the alternate color at the time of
        // the call; a later setAlternateColor alone does not update the stripe.
        this.stripes.setStripeColor(0, this.getBackground());
        this.stripes.setStripeColor(1, this.alternateColor);
    }

    public void collapseAll() {
        this.setAllExpanded(false);
    }

    private void setAllExpanded(boolean expand) {
        TreeNode root = (TreeNode) this.getModel().getRoot();
        this.setSubtreeExpanded(new TreePath(root), expand);
    }

    public final void expandAll() {
        this.setAllExpanded(true);
    }

    private Color getAlternateColor() {
        return this.alternateColor;
    }

    public final void setAlternateColor(Color alternateColor) {
        this.alternateColor = alternateColor;
    }

    private boolean isStriped() {
        if (this.stripes == null) {
            this.stripes = new StripedTreeCellEditor();
        }

        return this.stripes.isStriping();
    }

    /** Same as {@link #enableStripes(boolean)}. */
    public final void setStriped(boolean striped) {
        enableStripes(striped);
    }

    public final void enableStripes(boolean enable) {
        if (this.stripes == null) {
            this.stripes = new StripedTreeCellEditor();
        }

        this.stripes.setStriping(enable);
    }

    /**
     * Recurses depth-first and applies the change to every descendant before the node itself, so
     * collapsing closes the deepest nodes first and ends with the root; recursion depth equals the
     * tree depth.
     */
    private void setSubtreeExpanded(TreePath parent, boolean expand) {
        TreeNode node;
        if ((node = (TreeNode) parent.getLastPathComponent()).getChildCount() >= 0) {
            Enumeration value = node.children();

            while (value.hasMoreElements()) {
                TreeNode n = (TreeNode) value.nextElement();
                TreePath path = parent.pathByAddingChild(n);
                this.setSubtreeExpanded(path, expand);
            }
        }

        if (expand) {
            this.expandPath(parent);
        } else {
            this.collapsePath(parent);
        }

    }

    private TreeCellEditor getStripedCellEditor() {
        TreeCellEditor editor;
        if ((editor = super.getCellEditor()) == null) {
            return null;
        } else {
            if (this.stripes == null) {
                this.stripes = new StripedTreeCellEditor();
            }

            this.stripes.editor = editor;
            return this.stripes;
        }
    }

    /**
     * Every call stores the superclass renderer inside the shared stripes wrapper and returns the
     * wrapper, so cells are rendered through it; null is passed through when no renderer is set.
     */
    public TreeCellRenderer getCellRenderer() {
        TreeCellRenderer renderer;
        if ((renderer = super.getCellRenderer()) == null) {
            return null;
        } else {
            if (this.stripes == null) {
                this.stripes = new StripedTreeCellEditor();
            }

            this.stripes.renderer = renderer;
            return this.stripes;
        }
    }

    public void paintComponent(Graphics g) {
        // Stripes are painted only when striping is on and the tree is opaque; otherwise the
        // default paint runs.
        if (!this.stripes.isStriping() || !this.isOpaque()) {
            super.paintComponent(g);
        } else {
            Insets insets = this.getInsets();
            int width = this.getWidth() - insets.left - insets.right;
            int height = this.getHeight() - insets.top - insets.bottom;
            int xOrigin = insets.left;
            int yOrigin = insets.top;
            int tableIndex = 0;
            int rowHeight = -1;
            int endIndex;
            // With a fixed row height the stripe count is the inner height divided by it: 100
            // pixels of 20 pixel rows gives 5 full stripes, and the leftover fill below handles
            // any remainder.
            if ((rowHeight = this.getRowHeight()) > 0) {
                endIndex = height / rowHeight;
            } else {
                // With variable heights, each existing row is striped at its own bounds height,
                // then the last row's height (17 when there are no rows) sets how many more
                // stripes fit in the space left below.
                endIndex = this.getRowCount();
                rowHeight = 17;

                for (int stripeIndex = 0; tableIndex < endIndex; ++tableIndex) {
                    Rectangle bounds = this.getRowBounds(tableIndex);
                    rowHeight = bounds.height;
                    g.setColor(this.stripes.getStripeColors()[stripeIndex++ & 1]);
                    g.fillRect(xOrigin, yOrigin, width, rowHeight);
                    yOrigin += rowHeight;
                }

                endIndex += (height + insets.top - yOrigin) / rowHeight;
            }

            // Continuing from the row count keeps the color alternation unbroken between the
            // measured rows and the filler stripes.
            int stripeIndex = tableIndex;

            for (tableIndex = yOrigin; stripeIndex < endIndex; tableIndex += rowHeight) {
                g.setColor(this.stripes.getStripeColors()[stripeIndex++ & 1]);
                g.fillRect(xOrigin, tableIndex, width, rowHeight);
            }

            // Space shorter than a full row gets one partial stripe in the next color: a 110 pixel
            // area of 20 pixel rows leaves 10 pixels in color index 1.
            if ((endIndex = height + insets.top - tableIndex) > 0) {
                g.setColor(this.stripes.getStripeColors()[stripeIndex & 1]);
                g.fillRect(xOrigin, tableIndex, width, endIndex);
            }

            int[] rows;
            // Only the first selected row gets the selection background, spread across the full
            // component width rather than the inset area.
            if ((rows = this.getSelectionRows()) != null && rows.length > 0) {
                Rectangle bounds = this.getRowBounds(rows[0]);
                g.setColor(UIManager.getColor("Tree.selectionBackground"));
                g.fillRect(0, bounds.y, this.getWidth(), bounds.height);
            }

            // Turning opacity off for the superclass paint stops it from filling the background
            // over the stripes; it is switched back on afterwards so the striped branch is taken
            // on the next paint.
            this.setOpaque(false);
            super.paintComponent(g);
            this.setOpaque(true);
        }
    }

    /**
     * Stripe 0 becomes the new background, and stripe 1 and alternateColor become
     * ColorPair.blendColors of the background with itself; the stripes wrapper may still be null
     * during JTree's own construction, hence the check.
     */
    public void setBackground(Color bg) {
        super.setBackground(bg);
        if (this.stripes != null) {
            if (this.stripes.getStripeColors() == null) {
                this.stripes.setStripeColors(new Color[2]);
            }

            this.stripes.setStripeColor(0, bg);
            this.stripes.setStripeColor(1, ColorPair.blendColors(bg, bg));
        }

        this.alternateColor = ColorPair.blendColors(bg, bg);
    }

    public void updateUI() {
        super.updateUI();
        this.initRenderers();
    }

    /** Shows the children of the root node. */
    public void expandRoot() {
        if (getModel() != null && getModel().getRoot() != null) {
            expandPath(new TreePath(getModel().getRoot()));
        }
    }
}
