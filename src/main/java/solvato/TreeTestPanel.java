/*
 * Opens a test window with a default JTree filling a panel, after launch has installed Quaqua with
 * tree and other component UIs included. The tree is given the Quaqua.Tree.style client property,
 * and its UI delegate is printed to show which tree UI is in use.
 */
package solvato;

import ch.randelshofer.quaqua.QuaquaManager;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

public final class TreeTestPanel extends JPanel
{
    private AppIconFrame frame = new AppIconFrame("Test");
    
    private JTree tree;


    public TreeTestPanel()
    {
        frame.setSize(800, 600);
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        // fill lets the grown tree take the whole panel.
        this.setLayout(new MigLayout("fill", "", ""));
        frame.add(this);


        tree = new JTree();

        // Hides the expand handles of the top-level nodes.
        tree.setShowsRootHandles(false);

        tree.putClientProperty("Quaqua.Tree.style", "sourceList");

        tree.putClientProperty("Quaqua.Tree.style", "striped");
        // Each put replaces the previous value for the same key, so only "true" remains.
        tree.putClientProperty("Quaqua.Tree.style", "true");


        this.add(tree, "grow");


        frame.setLocationRelativeTo(null);
        frame.setVisible(true);


        System.out.println("tree.getUI() = " + tree.getUI());
    }



    private static void launch()
    {
        Set<String> includes = new HashSet<String>();
        includes.add("ColorChooser");
        includes.add("FileChooser");
        includes.add("Component");
        includes.add("Browser");
        includes.add("Tree");
        includes.add("SplitPane");
        includes.add("ComboBox");
        includes.add("Button");

        QuaquaManager.setIncludedUIs(includes);


        System.setProperty("Quaqua.tabLayoutPolicy","auto");
        System.setProperty("Quaqua.TabbedPane.contentBorderPainted","false");
        System.setProperty("Quaqua.TabbedPane.shortenTabs","false");

        try {
            // Installed after the Quaqua properties and included UIs are set; on failure the trace
            // is printed and the current look and feel stays.
            UIManager.setLookAndFeel("ch.randelshofer.quaqua.QuaquaLookAndFeel");
        } catch (Exception e) {
            e.printStackTrace();
        }

        new TreeTestPanel();
    }

}
