/*
 * Test window for table searching. It builds a non-editable sortable table in a scroll pane below
 * a row holding a label, a TableSearchField bound to the table, and a SearchField with a Debug
 * button that, through SearchClickListener, prints and clears that SearchField. The
 * package-visible searchField is shared with printAndClearSearch, which relies on the constructor
 * having set it.
 */
package solvato;

import java.awt.Color;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

public final class SearchPanel4 extends JPanel
{
    private JFrame frame;
    SearchTextField searchField;
    
    public SearchPanel4()
    {
        frame = new JFrame("test");
        frame.setBounds(0, 0, 800, 600);
        frame.setLocationRelativeTo(null);
        SearchableTable table;
        TableSearchField tf_s;
        
        (table = new SortableTable()).getActionMap().remove("find");
        table.setEditable(false);
        setBackground(new Color(0x333333));
        (tf_s = new TableSearchField()).setPlaceholder("Suche");
        tf_s.setBackground(Color.blue);
        Vector options;
        (options = new Vector()).add(new SearchOption("All columns", 0));
        options.add(new SearchOption("visible columns", 1));
        JPopupMenu menu = new JPopupMenu();
        JCheckBoxMenuItem searchItem = new JCheckBoxMenuItem("Suche");
        JCheckBoxMenuItem filterItem = new JCheckBoxMenuItem("Filter");
        ButtonGroup group;
        (group = new ButtonGroup()).add(searchItem);
        group.add(filterItem);
        menu.add(searchItem);
        menu.add(filterItem);
        searchItem.setSelected(true);
        tf_s.attachTable(table);
        tf_s.runTableSearch();
        JButton button;
        (button = new JButton("Debug")).addActionListener(new SearchClickListener(this));
        this.searchField = new SearchField(this);
        this.searchField.setText("lalalal");
        this.searchField.enableIcon(true);
        
        this.searchField.setPlaceholder("Suche");
        // Three columns: a label column at preferred width and two growing columns for the two
        // fields; row 0 holds the controls and row 1 grows to hold the table, which spans all
        // three columns.
        setLayout(new MigLayout("flowx", "[][fill,grow][fill,grow]", "[][fill,grow]"));
        add(new JLabel("Search"), "cell 0 0");
        add(tf_s, "growx, cell 1 0");
        add(this.searchField, "growx, cell 2 0");
        // With flowx, the Debug button shares cell 2 0 with the SearchField and sits to its right.
        add(button, "cell 2 0");
        add(new JScrollPane(table), "grow, cell 0 1, span 3 0");
        
        frame.add(this);
        frame.setVisible(true);
    }

    /**
     * Adds the same components and layout as the constructor but creates no frame; run on a panel
     * that already has them, it adds a second set and replaces searchField.
     */
    private void buildUi()
    {
        SearchableTable table;
        TableSearchField tf_s;
        
        (table = new SortableTable()).getActionMap().remove("find");
        table.setEditable(false);
        setBackground(new Color(0x333333));
        (tf_s = new TableSearchField()).setPlaceholder("Suche");
        tf_s.setBackground(Color.blue);
        Vector options;
        (options = new Vector()).add(new SearchOption("All columns", 0));
        options.add(new SearchOption("visible columns", 1));
        JPopupMenu menu = new JPopupMenu();
        JCheckBoxMenuItem searchItem = new JCheckBoxMenuItem("Suche");
        JCheckBoxMenuItem filterItem = new JCheckBoxMenuItem("Filter");
        ButtonGroup group;
        (group = new ButtonGroup()).add(searchItem);
        group.add(filterItem);
        menu.add(searchItem);
        menu.add(filterItem);
        searchItem.setSelected(true);
        tf_s.attachTable(table);
        tf_s.runTableSearch();
        JButton button;
        (button = new JButton("Debug")).addActionListener(new SearchClickListener(this));
        searchField = new SearchField(this);
        searchField.setText("lalalal");
        searchField.enableIcon(true);
        
        searchField.setPlaceholder("Suche");
        setLayout(new MigLayout("flowx", "[][fill,grow][fill,grow]", "[][fill,grow]"));
        add(new JLabel("Search"), "cell 0 0");
        add(tf_s, "growx, cell 1 0");
        add(searchField, "growx, cell 2 0");
        add(button, "cell 2 0");
        add(new JScrollPane(table), "grow, cell 0 1, span 3 0");
    }

    /**
     * Needs searchField set, which the constructor does; passing null to setText leaves the field
     * empty.
     */
    void printAndClearSearch()
    {
        System.out.println("tf_s.getText() = " + searchField.getText());
        searchField.setText(null);
    }

    /**
     * Prints the running Java version; off macOS it first switches to the system look and feel,
     * and on any failure prints the trace and builds the window with the current look and feel.
     */
    private static void main()
    {
        System.out.println("System.getProperty(\"java.version\") = " + System.getProperty("java.version"));
        try
        {
            if(!OperatingSystem.isMac())
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } 
        catch(java.lang.Exception e)
        {
            e.printStackTrace();
        }
        new SearchPanel4();
    }


}
