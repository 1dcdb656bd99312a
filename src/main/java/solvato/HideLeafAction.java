/*
 * Listener that hides two given leaves of a MultiSplitPanel's split pane: it turns off floating
 * dividers on the shared layout, marks both leaves as not displayed by name, then revalidates.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.jdesktop.swingx.MultiSplitLayout;
import org.jdesktop.swingx.MultiSplitLayout.Leaf;

final class HideLeafAction implements ActionListener
{
    public final void actionPerformed(ActionEvent e)
    {
        owner.splitPane.getMultiSplitLayout().setFloatingDividers(false);
        MultiSplitLayout multiSplitLayout;
        (multiSplitLayout = owner.splitPane.getMultiSplitLayout()).displayNode(leftLeaf.getName(), false);
        multiSplitLayout.displayNode(rightLeaf.getName(), false);
        // displayNode only changes the layout model; without revalidate the components would keep
        // their old bounds until some other layout pass.
        owner.splitPane.revalidate();
    }

    HideLeafAction(MultiSplitPanel panel, Leaf left, Leaf right)
    {
        owner = panel;
        leftLeaf = left;
        rightLeaf = right;
    }

    private Leaf leftLeaf;
    private Leaf rightLeaf;
    private MultiSplitPanel owner;
}
