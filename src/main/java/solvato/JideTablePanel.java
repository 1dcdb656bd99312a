/*
 * Demo window with a JIDE table over a DemoTableModel created with the argument 50, plus a footer
 * table. Constructing the panel builds the table and its scroll pane, then opens its own frame,
 * which ends the program when closed.
 */
package solvato;

import com.jidesoft.grid.JideTable;
import com.jidesoft.grid.TableScrollPane;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;

import net.miginfocom.swing.MigLayout;

public final class JideTablePanel extends JPanel
{
private JTable table;
private AppIconFrame frame;

public JideTablePanel()
{
  this.table = new JideTable();
  DemoTableModel demoModel = new DemoTableModel(this.table, 50);
  // Two wrappers over one demo model: mainModel feeds the main table and scroll pane, and
  // footerModel feeds the footer.
  ReadOnlyTableModelA mainModel = new ReadOnlyTableModelA(this, demoModel);
  ReadOnlyTableModelB footerModel = new ReadOnlyTableModelB(this, demoModel);
  this.table.setModel(mainModel);
  // The scroll pane is built from the same model as the table. Rows stay selectable, but a
  // multi-row selection may not span the main and footer tables.
  TableScrollPane tableScrollPane = new TableScrollPane(mainModel);
  tableScrollPane.setRowSelectionAllowed(true);
  tableScrollPane.setAllowMultiSelectionInDifferentTable(false);
  tableScrollPane.setFooterTableModel(footerModel);
  setLayout(new MigLayout("", "[fill,grow]", "[fill,grow]"));
  add(tableScrollPane, "grow");
  
  // The frame is created last, so the panel is fully laid out before it is shown.
  this.frame = new AppIconFrame("Test");
  this.frame.setSize(800, 300);
  this.frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
  this.frame.add(this);
  this.frame.setLocationRelativeTo(null);
  this.frame.setVisible(true);
}

private static void launch()
{
  new JideTablePanel();
}
}
