/*
 * Tree renderer with no node icons that keeps text black on selected rows and reads the selected
 * background from the global "Tree.selectionBackground" default on every call, so
 * TreeFocusListener's changes to that key show on the next repaint.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

final class TreeCellRenderer2 extends DefaultTreeCellRenderer
{
    public TreeCellRenderer2(TreePanel panel)
    {
        setClosedIcon(null);
        setOpenIcon(null);
        setLeafIcon(null);
    }

    /**
     * super.updateUI reloads colors from the UI defaults, so the fixed colors are set after it to
     * keep them.
     */
    private void refreshColors()
    {
        super.updateUI();
        setTextNonSelectionColor(Color.black);
        setTextSelectionColor(Color.black);
        setBackgroundNonSelectionColor(Color.blue);
    }
    
    @Override
    public final Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        // Every node must be a DefaultMutableTreeNode; any other value type makes this cast throw.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
        // hasFocus is passed as false, so the focus border is never drawn.
        JLabel label = (JLabel)super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, false);
        
        if(selected)
        {
        
            // Both branches set the same colors; the focused one also prints the current default.
            if(tree.hasFocus())
            {
                label.setForeground(Color.black);
                System.out.println("UIManager.getColor(\"Tree.selectionBackground\") = " + UIManager.getColor("Tree.selectionBackground"));
                setBackgroundSelectionColor(UIManager.getColor("Tree.selectionBackground"));
            }
            else
            {
                setBackgroundSelectionColor(UIManager.getColor("Tree.selectionBackground"));
                label.setForeground(Color.black);
            }
        }
        node.getUserObject();
        return label;
    }

    private String text;
    private boolean selected;
    private Locale locale;
    private ImageIcon icon;
    private TreePanel owner;
}
