/*
 * Stacks a container's children one after another, vertically or horizontally, each at its
 * preferred size with a fixed gap between neighbours. layoutContainer walks the children in
 * container order, moves forward along the main axis, and places each child on the cross axis by
 * the alignment code. The two size methods total the children's minimum or preferred sizes with
 * the same gap arithmetic, then add the insets.
 */
package solvato;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.io.Serializable;

public final class StackLayout implements LayoutManager, Serializable {

    private static int VERTICAL    = 0;
    private static int HORIZONTAL  = 1;

    /**
     * Cross-axis alignment codes, matched by their literal values 0 to 4 in layoutContainer's
     * switch statements.
     */
    private static int ALIGN_START    = 0;
    private static int ALIGN_DEFAULT  = ALIGN_START;
    private static int ALIGN_CENTER   = 1;
    private static int ALIGN_FILL     = 2;
    private static int ALIGN_END      = 3;
    private static int ALIGN_FAR_END  = 4;

    private static int DEFAULT_GAP = 5;

    private int orientation, alignment, gap;

    /**
     * Vertical stack with alignment code 0 and a gap of DEFAULT_GAP, which is 5 pixels.
     */
    public StackLayout () {
        this(0, 0, DEFAULT_GAP);
    }
    private StackLayout (int _orientation) {
        this(_orientation, 0, DEFAULT_GAP);
    }
    private StackLayout (int _orientation, int _alignment, int _gap) {
        // Any orientation other than HORIZONTAL becomes VERTICAL, and a negative gap becomes 0.
        // Layout therefore only sees two orientations and never pulls neighbours together through
        // the gap.
        if (_orientation != HORIZONTAL) _orientation = VERTICAL;
        if (_gap < 0) _gap = 0;
        orientation = _orientation;
        alignment   = 0;
        gap         = _gap;
    }
    /**
     * No per-component constraints are kept; each layout reads the children directly from the
     * parent.
     */
    public final void addLayoutComponent    (String name, Component comp) { }
    public final void removeLayoutComponent (Component comp) { }
    public final void layoutContainer (Container parent) {
        Dimension containSize = parent.getSize();
        Insets    containIns  = parent.getInsets();
        // j and k are the x and y of the next child, starting at the inner top-left corner. The
        // main-axis coordinate moves forward after each child, while the switch sets the
        // cross-axis coordinate.
        int j = containIns.left;
        int k = containIns.top;
        Component components[] = parent.getComponents();
        if (orientation == VERTICAL) {
            for (int i = 0; i < components.length; i++) {
                Dimension childPref = components[i].getPreferredSize();
                switch (alignment) {
                    case 0: {
                        j = containIns.left;
                        break;
                    }
                    case 1: {
                        // Centers within the width. Subtraction binds tighter than >>, so with
                        // width 100, a child of 40 and zero insets, x = 60 >> 1 = 30.
                        j = (containSize.width - childPref.width >> 1) + containIns.left - containIns.right;
                        break;
                    }
                    case 2: {
                        j = containIns.left;
                        // Fill: the child gets the container's inner width instead of its
                        // preferred width.
                        childPref.width = containSize.width - containIns.left - containIns.right;
                        break;
                    }
                    case 4: {
                        j = containSize.width - childPref.width - containIns.right;
                        break;
                    }
                }
                components[i].setBounds(j, k, childPref.width, childPref.height);
                // Example: with top inset 2, gap 5 and heights 20 and 30, the children go at y 2
                // and 27.
                k += childPref.height + gap;
            }
        } else {
            for (int i = 0; i < components.length; i++) {
                Dimension childPref = components[i].getPreferredSize();
                switch (alignment) {
                    case 0: {
                        k = containIns.top;
                        break;
                    }
                    case 1: {
                        // The same centering, applied to the height for a horizontal stack.
                        k = (containSize.height - childPref.height >> 1) + containIns.top - containIns.bottom;
                        break;
                    }
                    case 2: {
                        k = containIns.top;
                        childPref.height = containSize.height - containIns.top - containIns.bottom;
                        break;
                    }
                    case 3: {
                        k = containSize.height - childPref.height - containIns.bottom;
                        break;
                    }
                }
                components[i].setBounds(j, k, childPref.width, childPref.height);
                j += childPref.width + gap;
            }
        }
    }
    public final Dimension minimumLayoutSize(Container parent) {
        int k = 0;
        int l = 0;
        Component components[] = parent.getComponents();
        if    (orientation == VERTICAL) {
            for (int i = 0; i < components.length; i++) {
                Dimension childMin = components[i].getMinimumSize();
                if (k < childMin.width) k = childMin.width;
                l += childMin.height + gap;
            }
            // Removes the gap added after the last child, so gaps fall only between children.
            // Heights 20 and 30 with gap 5 give 60 - 5 = 55 before insets.
            l -= gap;
        }
        else {
            for (int i = 0; i < components.length; i++) {
                Dimension childMin = components[i].getMinimumSize();
                k += childMin.width + gap;
                if (l < childMin.height) l = childMin.height;
            }
            k -= gap;
        }
        Insets ins = parent.getInsets();
        return new Dimension(k + (ins.left + ins.right), l + (ins.top + ins.bottom));
    }
    /**
     * Same sums as minimumLayoutSize, but using preferred sizes, which are the sizes
     * layoutContainer gives each child.
     */
    public final Dimension preferredLayoutSize(Container parent) {
        int k = 0;
        int l = 0;
        Component components[] = parent.getComponents();
        if    (orientation == VERTICAL) {
            for (int i = 0; i < components.length; i++) {
                Dimension childPref = components[i].getPreferredSize();
                if (k < childPref.width) k = childPref.width;
                l += childPref.height + gap;
            }
            l -= gap;
        }
        else {
            for (int i = 0; i < components.length; i++) {
                Dimension childPref = components[i].getPreferredSize();
                k += childPref.width + gap;
                if (l < childPref.height) l = childPref.height;
            }
            k -= gap;
        }
        Insets ins = parent.getInsets();
        return new Dimension(k + (ins.left + ins.right), l + (ins.top + ins.bottom));
    }
}
