/*
 * Table cell renderer that colours the first two view rows, while unselected, green with black
 * text. Row 1 also gets a darker green bottom line. Every other cell, including a selected top
 * row, takes the table's selection colours.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class HighlightCellRenderer2 extends DefaultTableCellRenderer 
{
@Override
public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
    boolean hasFocus, int row, int column)
{
  final JLabel r = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, 
      hasFocus, row, column);
  if ((row < 2) && (isSelected == false)) {
    r.setBackground(Color.green);
    r.setForeground(Color.black);
    // Row 1 is the last highlighted row, so a 2-pixel bottom border separates the green block from
    // the rows below it.
    if (row == 1) {
      r.setBorder(BorderFactory.createMatteBorder(0, 0, 2, 0, Color.green.darker()));
    }
  }
  else {
    r.setForeground(table.getSelectionForeground());
    r.setBackground(table.getSelectionBackground());
  }
  return r;
}

/** Constructor. */
HighlightCellRenderer2(final VariableTablePanel owner)
{}
}
