/*
 * Test window with a sortable searchable table over a DemoTableModel created with the argument 20.
 * A highlighting renderer is installed, and a button prints the current selection. The panel opens
 * its own frame, which ends the program when closed.
 */
package solvato;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

public final class VariableTablePanel extends JPanel
{
private AppIconFrame frame;

public VariableTablePanel()
{
  setOpaque(true);
  // The integer is packed RGB 0x444444, a dark gray with each channel at 68.
  setBackground(new Color(4473924));
  final SearchableTable table = new SearchableTable(2);
  table.setName("Variable Table");
  HighlightCellRenderer2 cellRenderer = new HighlightCellRenderer2(this);
  // Registered for Object.class, so it renders columns whose class resolves to Object.
  table.putRenderer(Object.class, cellRenderer);
  table.setSortable(true);
  table.setColumnControlVisible(true);
  DemoTableModel model = new DemoTableModel(table, 20);
  table.setModel(model);
  setLayout(new MigLayout("fill, flowy", "[fill,grow]", "[grow][]"));
  add(new JScrollPane(table), "grow");
  JButton b = new JButton("test");
  // The button prints the selected rows and their first-column values.
  b.addActionListener(new SelectedRowPrinter(this, table));
  add(b, "");
  this.frame = new AppIconFrame("Test");
  this.frame.setSize(800, 300);
  this.frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
  this.frame.add(this);
  this.frame.setLocationRelativeTo(null);
  this.frame.setVisible(true);
  System.out.println("table.getTableHeader() = " + table.getTableHeader());
}

private static void launch()
{
  new VariableTablePanel();
}
}
