/*
 * Only replaces arrowPattern with a five-row, eight-column grid that the DividerArrowButton base
 * paints; the constructor's argument goes straight to the base.
 */
package solvato;

/**
 * The left (or upper) one-touch button of the wish list's split divider: painted pixel by pixel
 * like DividerArrowButton, with the arrow pointing the other way.
 */
final class DividerLeftArrowButton extends DividerArrowButton {

    DividerLeftArrowButton(final WishlistSplitDivider wishlistSplitDivider) {
        super(wishlistSplitDivider);
        arrowPattern = new int[][] {
                {0, 0, 0, 2, 2, 0, 0, 0},
                {0, 0, 2, 1, 1, 1, 0, 0},
                {0, 2, 1, 1, 1, 1, 1, 0},
                {2, 1, 1, 1, 1, 1, 1, 1},
                {0, 3, 3, 3, 3, 3, 3, 3}
        };
    }
}
