/*
 * Paints the one-touch arrow button of the wishlist divider pixel by pixel from a fixed
 * colour-index pattern, using Metal theme colours. Vertical splits draw the pattern as stored, and
 * horizontal splits draw it transposed. The button keeps no border and is left out of focus
 * traversal.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.JSplitPane;
import javax.swing.border.Border;
import javax.swing.plaf.metal.MetalLookAndFeel;

class DividerArrowButton extends JButton {

    // Indices into the paint colors; 0 leaves the pixel unpainted
    int[][] arrowPattern = {
            {2, 2, 2, 2, 2, 2, 2, 2},
            {0, 1, 1, 1, 1, 1, 1, 3},
            {0, 0, 1, 1, 1, 1, 3, 0},
            {0, 0, 0, 1, 1, 3, 0, 0},
            {0, 0, 0, 0, 3, 0, 0, 0}
    };

    private WishlistSplitDivider divider;

    DividerArrowButton(final WishlistSplitDivider wishlistSplitDivider) {
        super();
        divider = wishlistSplitDivider;
    }

    /**
     * Ignores every border passed in, so no look-and-feel border is ever installed on the button.
     */
    @Override
    public final void setBorder(Border border) {
    }

    @Override
    public final void paint(Graphics graphics) {
        JSplitPane splitPane;
        // Nothing is painted until the divider is attached to a split pane.
        if ((splitPane = divider.getSplitPane()) != null) {
            int buttonMinimumSize = WishlistSplitDivider.getButtonMinSize();
            int orientation = divider.getOrientation();
            int dividerSize = divider.getDividerSize();
            // blockSize limits how many pattern rows are drawn. With the divider's size of 16 and
            // a minimum of 6 it is 6, so j runs from 1 to 5 and covers all five rows.
            int blockSize = Math.min(dividerSize, buttonMinimumSize);
            Color colors[] = {
                    getBackground(),
                    MetalLookAndFeel.getPrimaryControlDarkShadow(),
                    MetalLookAndFeel.getPrimaryControlInfo(),
                    MetalLookAndFeel.getPrimaryControlHighlight()
            };
            graphics.setColor(getBackground());
            if (isOpaque()) {
                graphics.fillRect(0, 0, getWidth(), getHeight());
            }
            // While the button is pressed, index 1 takes the info colour, so the body of the arrow
            // changes colour.
            if (getModel().isPressed()) {
                colors[1] = colors[2];
            }
            // In vertical splits, pattern columns run along x and rows along y. The else branch
            // swaps the coordinates, turning the arrow by transposing it.
            if (orientation == JSplitPane.VERTICAL_SPLIT) {
                for (int i = 1; i <= arrowPattern[0].length; i++) {
                    for (int j = 1; j < blockSize; j++) {
                        if (arrowPattern[j - 1][i - 1] != 0) {
                            graphics.setColor(colors[arrowPattern[j - 1][i - 1]]);
                            graphics.drawLine(i, j, i, j);
                        }
                    }
                }
            } else {
                for (int i = 1; i <= arrowPattern[0].length; i++) {
                    for (int j = 1; j < blockSize; j++) {
                        if (arrowPattern[j - 1][i - 1] != 0) {
                            graphics.setColor(colors[arrowPattern[j - 1][i - 1]]);
                            graphics.drawLine(j, i, j, i);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final boolean isFocusTraversable() {
        return false;
    }

}
