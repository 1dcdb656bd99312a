/*
 * Tree renderer for the group tree. The constructor removes the three default icons and sets the
 * Theme colours, and updateUI sets them again after a look-and-feel change. Each row is drawn by
 * the superclass as unfocused, and then unselected system or special groups get the special group
 * colour.
 */
package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Renders the rows of a {@link GroupTree}: the group's name without the default tree icons, in
 * the theme's tree colours; the system groups in their own colour.
 */
final class GroupCellRenderer extends BaseTreeCellRenderer {

    private final GroupTree tree;

    GroupCellRenderer(GroupTree tree) {
        this.tree = tree;
        setClosedIcon(null);
        setOpenIcon(null);
        setLeafIcon(null);
        applyColors();
    }

    /**
     * Called from the constructor and from updateUI, so the Theme colours are applied again after
     * every look-and-feel change.
     */
    private void applyColors() {
        setTextNonSelectionColor(Theme.textNonSelectionColor);
        setTextSelectionColor(Theme.focusSelectionForeground);
        setBackgroundNonSelectionColor(Theme.tableBackground);
    }

    @Override
    public Component getTreeCellRendererComponent(JTree jtree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        // hasFocus is passed as false, so the superclass always draws the cell as unfocused.
        JLabel label = (JLabel) super.getTreeCellRendererComponent(jtree, value, selected, expanded, leaf, row, false);
        // Nodes that are not DefaultMutableTreeNode have no user object here and keep the
        // superclass colours.
        Object userObject = (value instanceof DefaultMutableTreeNode) ? ((DefaultMutableTreeNode) value).getUserObject() : null;
        if (userObject instanceof Playlist3) {
            Playlist3 group = (Playlist3) userObject;
            // Selected rows keep the selection colour; a group is recoloured when it is unselected
            // and either its id is a known SystemGroup id or FileArchive counts it as special.
            if (!selected && (SystemGroup.isKnownGroupId(group.getUniqueId()) || FileArchive.isSpecialGroup(group))) {
                label.setForeground(Theme.specialGroupForeground);
            }
        }
        return label;
    }

    @Override
    public void updateUI() {
        super.updateUI();
        // The super constructor runs updateUI before the theme colours are set here.
        if (tree != null) {
            applyColors();
        }
    }
}
