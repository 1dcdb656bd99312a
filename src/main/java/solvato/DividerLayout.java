/*
 * Lays out the wishlist divider's two one-touch buttons. It acts only when the container is the
 * divider itself and both buttons exist. If the split pane is one-touch expandable, the buttons
 * sit in a row along the divider, sized from the divider size less the insets and capped at the
 * button minimum size. Otherwise they are parked off view at 1x1. The layout reports zero minimum
 * and preferred sizes.
 */
package solvato;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JButton;
import javax.swing.JSplitPane;

public final class DividerLayout implements LayoutManager {

    private WishlistSplitDivider divider;

    /**
     * The only constructor is private, so the divider cannot create an instance from outside this
     * class.
     */
    private DividerLayout(final WishlistSplitDivider wishlistSplitDivider) {
        divider = wishlistSplitDivider;
    }

    @Override
    public final void layoutContainer(Container container) {
        JButton leftButton = divider.getLeftButton();
        JButton rightButton = divider.getRightButton();
        JSplitPane splitPane = divider.getSplitPane();
        int orientation = divider.getOrientation();
        int blockSize = WishlistSplitDivider.getButtonMinSize();
        int buttonGap = WishlistSplitDivider.getButtonGap();
        Insets insets = divider.getInsets();
        if ((leftButton != null) && (rightButton != null) && (container == divider)) {
            if (splitPane.isOneTouchExpandable()) {
                if (orientation == JSplitPane.VERTICAL_SPLIT) {
                    int extraY = (insets != null) ? insets.top : 0;
                    int blockWidth;
                    int oneTouchWidth;
                    int oneTouchHeight;
                    blockWidth = divider.getDividerSize();
                    if (insets != null) {
                        blockWidth -= (insets.top + insets.bottom);
                    }
                    // A divider size of 16 with no insets gives min(16, 6) = 6, so each button is
                    // 12 wide and 6 high.
                    blockWidth = Math.min(blockWidth, blockSize);
                    oneTouchWidth = blockWidth << 1;
                    oneTouchHeight = blockWidth;
                    leftButton.setBounds(buttonGap, extraY, oneTouchWidth, oneTouchHeight);
                    // The right button starts at the gap plus twice the minimum size (2 + 12 =
                    // 14), so it sits right after a left button of full size.
                    rightButton.setBounds(buttonGap + (blockSize << 1), extraY, oneTouchWidth, oneTouchHeight);
                } else {
                    int blockHeight;
                    int oneTouchWidth;
                    int oneTouchHeight;
                    int extraX = (insets != null) ? insets.left : 0;
                    blockHeight = divider.getDividerSize();
                    if (insets != null) {
                        blockHeight -= (insets.left + insets.right);
                    }
                    // Same cap as the vertical case, applied across the width. Each button is then
                    // 6 wide and 12 high.
                    blockHeight = Math.min(blockHeight, blockSize);
                    oneTouchWidth = blockHeight;
                    oneTouchHeight = blockHeight << 1;
                    leftButton.setBounds(extraX, buttonGap, oneTouchWidth, oneTouchHeight);
                    rightButton.setBounds(extraX, buttonGap + (blockSize << 1), oneTouchWidth, oneTouchHeight);
                }
            } else {
                // Negative 1x1 bounds keep the buttons out of view without removing them from the
                // divider.
                leftButton.setBounds(-5, -5, 1, 1);
                rightButton.setBounds(-5, -5, 1, 1);
            }
        }
    }

    @Override
    public final Dimension minimumLayoutSize(Container container) {
        // Both size queries return zero, whatever components the divider holds.
        return new Dimension(0, 0);
    }

    @Override
    public final Dimension preferredLayoutSize(Container container) {
        return new Dimension(0, 0);
    }

    @Override
    public final void removeLayoutComponent(Component component) {
    }

    @Override
    public final void addLayoutComponent(String s, Component component) {
    }

}
