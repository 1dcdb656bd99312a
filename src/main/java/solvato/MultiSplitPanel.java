/*
 * Test panel around a SwingX JXMultiSplitPane whose root row split holds leaf1 on the left and a
 * column split with leaf2 above leaf3 on the right, each leaf showing a tree. Buttons above the
 * pane hide leaf2 and leaf3, show them again, or hand the panel to RevalidateListener; splitPane
 * is package visible so HideLeafAction can reach its layout. The constructor builds and shows the
 * frame.
 */
package solvato;

import com.solvato.gui.swingx.multiplitpane.UMSplit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXMultiSplitPane;
import org.jdesktop.swingx.MultiSplitLayout.Divider;
import org.jdesktop.swingx.MultiSplitLayout.Leaf;
import org.jdesktop.swingx.MultiSplitLayout.Node;
import org.jdesktop.swingx.MultiSplitLayout.Split;

public final class MultiSplitPanel extends JPanel
{
    JXMultiSplitPane splitPane;
    private JFrame frame;
    private String title;
    private Split rootSplit;
    
    /**
     * Read by resetModel, which does nothing while this is false and clears it after a reset.
     */
    boolean needsReset = false;
    
    public MultiSplitPanel()
    {
        splitPane = new JXMultiSplitPane();
        splitPane.getMultiSplitLayout().setLayoutMode(0);
        splitPane.setLayout(new HideableSplitLayout());
        rootSplit = new UMSplit(splitPane.getMultiSplitLayout());
        rootSplit.setWeight(0.0D);
        rootSplit.setName("mainSplit");
        rootSplit.setRowLayout(true);
        Leaf firstLeaf;
        (firstLeaf = new Leaf("leaf1")).setWeight(0.20000000000000001D);
        Leaf secondLeaf;
        (secondLeaf = new Leaf("leaf2")).setWeight(0.0D);
        Leaf thirdLeaf;
        (thirdLeaf = new Leaf("leaf3")).setWeight(0.80000000000000004D);
        Divider divider = new Divider();
        Divider secondDivider = new Divider();
        Split subSplit;
        
        (subSplit = new UMSplit(splitPane.getMultiSplitLayout())).setWeight(0.0D);
        subSplit.setParent(rootSplit);
        subSplit.setName("subSplit");
        subSplit.setRowLayout(false);
        // Children alternate node, divider, node, so each split of two nodes needs exactly one
        // divider between them.
        subSplit.setChildren(new Node[] {
            secondLeaf, secondDivider, thirdLeaf
        });
        rootSplit.setChildren(new Node[] {
            firstLeaf, divider, subSplit
        });
        splitPane.setModel(rootSplit);
        JTree tree = new JTree();
        JButton button;
        
        (button = new JButton("hide left right")).addActionListener(new HideLeafAction(this, secondLeaf, thirdLeaf));
        JButton showButton;
        
        (showButton = new JButton("show left right")).addActionListener(new ShowSplitNodesListener(this, secondLeaf, thirdLeaf));
        JButton testButton;
        
        (testButton = new JButton("Test")).addActionListener(new RevalidateListener(this));
        JTree tree2 = new JTree();
        // These constraint strings must match the leaf names set above, since the layout binds
        // each component to its node by that name.
        splitPane.add(new JScrollPane(tree), "leaf1");
        splitPane.add(new JTree(), "leaf2");
        splitPane.add(new JScrollPane(tree2), "leaf3");
        setLayout(new MigLayout("insets 0 0 0 0", "[fill,grow]", "[][grow,fill]"));
        add(showButton, "cell 0 0");
        add(button, "cell 0 0");
        add(testButton, "cell 0 0");
        add(splitPane, "grow, cell 0 1");
        splitPane.addComponentListener(new RevalidateOnResizeListener(this));
        frame = new JFrame("TestJXMultiSplitPane");
        frame.setSize(800, 600);
        frame.setDefaultCloseOperation(3);
        frame.add(this);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        splitPane.revalidate();
        splitPane.addComponentListener(new ResizeAdapter(this));
    }

    /**
     * Restores the original root split and layout mode only when needsReset is set and the layout
     * still has a model, then revalidates and clears the flag, so a second call does nothing until
     * the flag is set again.
     */
    private void resetModel()
    {
        Split model = (Split)splitPane.getMultiSplitLayout().getModel();
        
        if(needsReset && model != null)
        {
            splitPane.setModel(rootSplit);
            splitPane.getLayout();
            splitPane.getMultiSplitLayout().setLayoutMode(0);
            splitPane.revalidate();
            splitPane.getLayout();
            needsReset = false;
        }
    }

    private static void doNothing()
    {
    }

    private static void main()
    {
        new MultiSplitPanel();
    }

}
