/*
 * Test window showing a read-only, sortable searchable table over a DemoTableModel created with
 * the argument 30. launch picks the system look and feel first and, on macOS, also configures
 * Quaqua before building the window.
 */
package solvato;

import ch.randelshofer.quaqua.QuaquaManager;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

public final class TableTestPanel extends JPanel
{
private JFrame frame;

public TableTestPanel()
{
  this.frame = new JFrame("Test");
  this.frame.setSize(800, 600);
  this.frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
  
  SearchableTable table = new SearchableTable();
  DemoTableModel model = new DemoTableModel(table, 30);
  table.setModel(model);
  // Editing is disabled so clicks only select, and sorting is enabled so headers reorder rows.
  table.setEditable(false);
  table.setSortable(true);
  this.frame.add(new JScrollPane(table));
  
  this.frame.setLocationRelativeTo(null);
  this.frame.setVisible(true);
}

private static void launch()
{
  try {
    // On macOS the Quaqua delegate list and properties are set first. Both branches then install
    // the system look and feel class.
    if (OperatingSystem.isMac()) {
      Set<String> xincludedUIs = new HashSet<String>();
      xincludedUIs.add("ColorChooser");
      xincludedUIs.add("FileChooser");
      xincludedUIs.add("Browser");
      xincludedUIs.add("SplitPane");
      xincludedUIs.add("ComboBox");
      xincludedUIs.add("Button");
      xincludedUIs.add("PopupMenu");
      xincludedUIs.add("OptionPane");
      xincludedUIs.add("Sheet");
      xincludedUIs.add("ToolTip");
      Set<String> xincluded2UIs = new HashSet<String>();
      xincluded2UIs.add("Table");
      xincluded2UIs.add("TableHeader");
      QuaquaManager.setIncludedUIs(xincludedUIs);
      System.setProperty("Quaqua.tabLayoutPolicy", "auto");
      System.setProperty("Quaqua.TabbedPane.contentBorderPainted", "false");
      System.setProperty("Quaqua.TabbedPane.shortenTabs", "false");
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    else {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
  }
  catch (Exception e) {
    // A failure is printed, and the window still opens with the current look and feel.
    e.printStackTrace();
  }
  new TableTestPanel();
}
}
