/*
 * Makes two hidden leaves of a MultiSplitLayout visible again and then revalidates the split pane
 * so that its layout is computed anew.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.jdesktop.swingx.MultiSplitLayout;
import org.jdesktop.swingx.MultiSplitLayout.Leaf;

/**
 * Shows the two leaves that HideLeafAction hides, then lays the split pane out again.
 */
final class ShowSplitNodesListener implements ActionListener {
    private MultiSplitPanel owner;
    private Leaf leftLeaf;
    private Leaf rightLeaf;

    ShowSplitNodesListener(MultiSplitPanel panel, Leaf left, Leaf right) {
        owner = panel;
        leftLeaf = left;
        rightLeaf = right;
    }

    public final void actionPerformed(ActionEvent e) {
        MultiSplitLayout multiSplitLayout = owner.splitPane.getMultiSplitLayout();
        // displayNode finds each leaf by its name, so the Leaf objects must still carry the names
        // the layout knows them by.
        multiSplitLayout.displayNode(leftLeaf.getName(), true);
        multiSplitLayout.displayNode(rightLeaf.getName(), true);
        // Without the revalidate the shown leaves would get no space until something else laid the
        // pane out.
        owner.splitPane.revalidate();
    }
}
