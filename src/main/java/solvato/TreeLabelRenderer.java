/*
 * Tree renderer that draws selected labels in the tree's selected foreground and the others in its
 * normal foreground, with no border.
 */
package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

final class TreeLabelRenderer extends DefaultTreeCellRenderer
{

    @Override
    public final Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        JLabel label = (JLabel)super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        // The tree must be a StripedTree or this cast throws; HighlightTree sets both colors read
        // here in its updateUI.
        StripedTree stripedTree = (StripedTree)tree;
        if(selected)
            label.setForeground(stripedTree.getSelectedForeground());
        else
            label.setForeground(tree.getForeground());
        label.setBorder(null);
        return label;
    }

    TreeLabelRenderer(TreePanel panel)
    {
    }

    private TreePanel owner;
}
