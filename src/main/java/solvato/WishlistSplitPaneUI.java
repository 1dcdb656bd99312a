/*
 * A Metal split pane UI that installs a WishlistSplitDivider as its divider.
 */
package solvato;

import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.metal.MetalSplitPaneUI;

public final class WishlistSplitPaneUI extends MetalSplitPaneUI {

    @Override
    public final BasicSplitPaneDivider createDefaultDivider() {
        return new WishlistSplitDivider(this);
    }
}
