/*
 * Test window with a HighlightTree in a scroll pane above a search field. The tree draws cells
 * with TreeCellRenderer2 and has a TreeFocusListener, so its selection background switches with
 * focus through the shared UI default. main sets Quaqua options and the look and feel before
 * building the panel.
 */
package solvato;

import ch.randelshofer.quaqua.QuaquaManager;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

public final class TreePanel extends JPanel
{
    private AppIconFrame frame;
    private StripedTree tree;
    
    
    public TreePanel()
    {
        frame = new AppIconFrame("Test");
        frame.setSize(800, 600);
        frame.setDefaultCloseOperation(3);
        frame.add(this);
        tree = new HighlightTree(this);
        tree.addFocusListener(new TreeFocusListener(this));
        SearchTextField tf_s;
        
        new TreeLabelRenderer(this);
        tree.setCellRenderer(new TreeCellRenderer2(this));
        tree.setShowsRootHandles(false);
        tf_s = new SearchTextField("lalalal");
        // "fill" lets the tree's cell take all free space, and "newline" puts the search field on
        // its own row below, stretched across the width.
        setLayout(new MigLayout("fill", "[]", "[][]"));
        add(new JScrollPane(tree), "grow");
        add(tf_s, "newline, growx");
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    private static void main()
    {
        Set uis;
        (uis = new HashSet()).add("ColorChooser");
        uis.add("FileChooser");
        uis.add("Component");
        uis.add("Browser");
        uis.add("SplitPane");
        uis.add("ComboBox");
        uis.add("Button");
        QuaquaManager.setIncludedUIs(uis);
        System.setProperty("Quaqua.tabLayoutPolicy", "auto");
        System.setProperty("Quaqua.TabbedPane.contentBorderPainted", "false");
        System.setProperty("Quaqua.TabbedPane.shortenTabs", "false");
        try
        {
            if(OperatingSystem.isMac())
                UIManager.setLookAndFeel("ch.randelshofer.quaqua.QuaquaLookAndFeel");
            else
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        new TreePanel();
    }

}
