/*
 * Marks drop positions in the group tree by giving the rendered cell component a different border.
 * Callers set the drop target node and whether the drop is active. Each render compares the node
 * with the target and picks one of four borders: the leaf-drop border, the inside-drop border, a
 * spacer for the row after an active target, or the border first seen on the component. The row of
 * an active target is kept in dropRow so that the next row can get the spacer.
 */
package solvato;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;

public final class FileArchiveCellRenderer extends TreeNodeRenderer implements TreeCellRenderer
{
    private TreeCellRenderer delegate;
    /**
     * Stays true until the first JComponent is rendered. That component's border is then kept in
     * originalBorder and put back on every row that is not part of a drop.
     */
    private boolean borderCaptured = true;
    private Border originalBorder;
    /**
     * Holds the row of the active target, or -2 when there is none. With -2, the check row ==
     * dropRow + 1 compares against -1, which no real row equals.
     */
    private int dropRow;
    private TreeNode pendingNode;
    private TreeNode dropTarget;
    private boolean dropActive;
    private DropOnLeafBorder leafDropBorder;
    private InsideDropBorder insideDropBorder;
    private TopSpacerBorder belowDropBorder;

    public FileArchiveCellRenderer(FileArchiveTree tree)
    {
        super(tree);
        leafDropBorder = new DropOnLeafBorder();
        insideDropBorder = new InsideDropBorder(this);
        belowDropBorder = new TopSpacerBorder(this);
    }

    private void applyColors()
    {
        leafDropBorder = new DropOnLeafBorder();
        insideDropBorder = new InsideDropBorder(this);
        belowDropBorder = new TopSpacerBorder(this);
    }

    public final Component getTreeCellRendererComponent(JTree tree, Object object, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        Component cp = super.getTreeCellRendererComponent(tree, object, selected, expanded, leaf, row, hasFocus);
        TreeNode node = (TreeNode) object;
        if (cp instanceof JComponent)
        {
            if (borderCaptured)
            {
                borderCaptured = false;
                originalBorder = ((JComponent) cp).getBorder();
            }
            JComponent comp = (JComponent) cp;
            // With no target set, equals(null) is false, so every row takes the else branch.
            if (node.equals(dropTarget))
            {
                if (dropActive)
                {
                    comp.setBorder(leafDropBorder);
                    dropRow = row;
                }
                else
                {
                    comp.setBorder(insideDropBorder);
                    dropRow = -2;
                }
            }
            else
            {
                // For example, an active target rendered at row 5 sets dropRow to 5, so row 6 gets
                // the spacer border when it is rendered next.
                if (dropActive && (row == dropRow + 1))
                {
                    comp.setBorder(belowDropBorder);
                }
                else
                {
                    comp.setBorder(originalBorder);
                    // Any other row resets dropRow, so after row 6 the spacer is not repeated on
                    // row 7.
                    dropRow = -2;
                }
            }
        }
        return cp;
    }

    private TreeNode getPendingNode()
    {
        return pendingNode;
    }

    public final void clearPendingNode(TreeNode pendingNode)
    {
        this.pendingNode = null;
    }

    private TreeNode getDropTargetNode()
    {
        return dropTarget;
    }

    public final void setDropTarget(TreeNode dropTarget)
    {
        this.dropTarget = dropTarget;
        // Clearing the target also forgets the remembered row, so no stale spacer is drawn.
        if (dropTarget == null)
        {
            dropRow = -2;
        }
    }

    private boolean isDropActive()
    {
        return dropActive;
    }

    public final void setDropActive(boolean dropActive)
    {
        this.dropActive = dropActive;
        // Switching the drop off forgets the row for the same reason.
        if (!dropActive)
        {
            dropRow = -2;
        }
    }

}
