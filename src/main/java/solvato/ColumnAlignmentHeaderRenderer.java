package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import org.jdesktop.swingx.table.ColumnHeaderRenderer;

/**
 * Header renderer aligning the column titles depending on the model column.
 *
 */
final class ColumnAlignmentHeaderRenderer extends ColumnHeaderRenderer {
  /**
   * Creates the renderer.
   *
   * @param table the wishlist table owning the renderer
   */
  ColumnAlignmentHeaderRenderer(WishListTable table) {
  }


  /**
   * Configures the label and returns it.
   */
  @Override
  public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    JLabel c = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

    // Alignment is keyed to the model column, so it stays with its column after the user reorders
    // the view. The label is reused, so every branch must set an alignment.
    int modelIndex = table.convertColumnIndexToModel(column);
    if (modelIndex == 3 || modelIndex == 4 || modelIndex == 8 || modelIndex == 10 || modelIndex == 13) {
      c.setHorizontalAlignment(SwingConstants.LEFT);
    }
    else if (modelIndex == 5) {
      c.setHorizontalAlignment(SwingConstants.RIGHT);
    }
    else {
      c.setHorizontalAlignment(SwingConstants.CENTER);
    }
    return c;
  }
}
