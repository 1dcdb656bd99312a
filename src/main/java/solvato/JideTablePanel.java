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
  DemoTableModel m = new DemoTableModel(this.table, 50);
  // Two wrappers over one demo model: m2 feeds the main table and scroll pane, and m3 feeds the
  // footer.
  ReadOnlyTableModelA m2 = new ReadOnlyTableModelA(this, m);
  ReadOnlyTableModelB m3 = new ReadOnlyTableModelB(this, m);
  this.table.setModel(m2);
  TableScrollPane tableScrollPane = new TableScrollPane(m2);
  tableScrollPane.setRowSelectionAllowed(true);
  // A selection cannot span the main table and the footer table.
  tableScrollPane.setAllowMultiSelectionInDifferentTable(false);
  tableScrollPane.setFooterTableModel(m3);
  setLayout(new MigLayout("", "[fill,grow]", "[fill,grow]"));
  add(tableScrollPane, "grow");
  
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
