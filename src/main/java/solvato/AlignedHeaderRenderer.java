/*
 * Renders column headers through the inherited header renderer, then sets each header label's
 * horizontal alignment from the column's model index. Because the model index is used, the
 * alignment stays with a column when the user reorders columns.
 */
package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import org.jdesktop.swingx.table.ColumnHeaderRenderer;

/**
 * Header renderer that aligns the header text depending on the model column.
 */
final class AlignedHeaderRenderer extends ColumnHeaderRenderer
{
  private WaitListTable table;

  AlignedHeaderRenderer(AbstractTrackTable table)
  {
  }

  @Override
  public final Component getTableCellRendererComponent(JTable component0, Object value0, boolean isSelected0, boolean hasFocus0, int row0, int column0)
  {
    Component cell = super.getTableCellRendererComponent(component0, value0, isSelected0, hasFocus0, row0, column0);
    // The cast assumes the superclass returns a JLabel; any other component would throw
    // ClassCastException.
    JLabel header = (JLabel) cell;

    // columns 3, 4, 8 and 13 left, column 5 right, the rest centered
    int modelIndex = component0.convertColumnIndexToModel(column0);
    // Example: model column 5 dragged to view position 0 is still right-aligned, because the check
    // uses the model index and not column0.
    if (modelIndex == 3 ||
        modelIndex == 4 ||
        modelIndex == 8 ||
        modelIndex == 13)
    {
      header.setHorizontalAlignment(SwingConstants.LEFT);
    }
    else if (modelIndex == 5)
    {
      header.setHorizontalAlignment(SwingConstants.RIGHT);
    } else
      header.setHorizontalAlignment(SwingConstants.CENTER);

    return cell;
  }
}
