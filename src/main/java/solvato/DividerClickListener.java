/*
 * Toggles the wishlist divider. A click at or past the maximum location starts the collapse
 * animation, and any other click starts the expand animation. A mouse press cancels whatever
 * animation is running.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DividerClickListener extends MouseAdapter {

    private WishlistSplitDivider divider;

    DividerClickListener(final WishlistSplitDivider wishlistSplitDivider) {
        super();
        divider = wishlistSplitDivider;
    }


    @Override
    public final void mouseClicked(MouseEvent mouseEvent) {

        int lw = divider.getSplitPane().getLeftComponent().getPreferredSize().width;
        int rw = divider.getSplitPane().getRightComponent().getPreferredSize().width;

        // Both branches cancel any running animation themselves before starting a new task.
        if (divider.getSplitPane().getDividerLocation() >= divider.getMaxLocation())
            divider.collapseDivider();
        else
            divider.expandDivider();
    }


    @Override
    public final void mousePressed(MouseEvent mouseEvent) {
        divider.cancelAnimation();
    }
}
