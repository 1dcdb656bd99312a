/*
 * Changes MultiSplitLayout's visibility test for splits, so that a split counts as visible only
 * while something inside it is shown.
 */
package com.solvato.gui.swingx.multiplitpane;

import java.awt.Component;

import org.jdesktop.swingx.MultiSplitLayout;

/**
 * A split node that knows the layout it belongs to, so it counts as visible only while one of
 * its nodes is: a leaf whose component is shown, or a split with such a leaf. A split whose
 * panels are all hidden then takes no room.
 */
public class UMSplit extends MultiSplitLayout.Split {

    private final MultiSplitLayout layout;

    public UMSplit(MultiSplitLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean isVisible() {
        if (!super.isVisible()) {
            return false;
        }
        // Dividers are skipped. A leaf needs its node flag set and, if it has a component, that
        // component shown. A nested split answers for itself, by this same test when it is a
        // UMSplit.
        for (MultiSplitLayout.Node child : getChildren()) {
            if (child instanceof MultiSplitLayout.Divider) {
                continue;
            }
            if (child instanceof MultiSplitLayout.Leaf) {
                Component c = layout.getComponentForNode(child);
                if (child.isVisible() && (c == null || c.isVisible())) {
                    return true;
                }
            } else if (child.isVisible()) {
                return true;
            }
        }
        // Reached only when no child is visible. A split with no children at all still counts as
        // visible; one whose children are all hidden does not.
        return getChildren().isEmpty();
    }
}
