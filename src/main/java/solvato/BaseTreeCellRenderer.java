/*
 * Adds no behaviour: it only gives the tree renderers a common superclass, with a fixed
 * serialVersionUID for serialization.
 */
package solvato;

import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * The base of the renderers of the library trees (groups, playlists): a label per node, with the
 * colours and icons the subclasses set.
 */
public class BaseTreeCellRenderer extends DefaultTreeCellRenderer {

    private static final long serialVersionUID = 1L;

    public BaseTreeCellRenderer() {
        super();
    }
}
