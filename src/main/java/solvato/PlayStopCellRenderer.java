/*
 * Table cell renderer that draws a play/stop toggle in each row. It puts a row in state 1 only
 * when that row's track is the preview player's current item, the player's state is 1 and the
 * player's selected table is this table.
 */
package solvato;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import org.jdesktop.swingx.JXTable;

public final class PlayStopCellRenderer extends PlayStopToggle implements TableCellRenderer
{
  private TableView source;
  /**
   * Row of the previous call; starting at -1 means the first call always checks the player.
   */
  private int lastRow = -1;

  public PlayStopCellRenderer(TableView source)
  {
    super();
    this.source = source;
  }

  public final Component getTableCellRendererComponent(
    JTable table,
    Object value,
    boolean isSelected,
    boolean hasFocus,
    int row,
    int column)
  {
    // A null value returns the component with whatever state the previous row left on it.
    if (value == null)
    {
      return this;
    }
    setOpaque(true);
    setBorderPainted(true);
    setSelected(true);
    setSelectedState(
      (value instanceof Integer) ? ((Integer) value).intValue() : 0);
    // Rechecks the player only when the row changes, or for row 0; a repeated call for the same
    // row keeps the state taken from value.
    if ((row != lastRow) || (row == 0))
    {
      // Converts the view row to a model index, since JXTable sorting or filtering can reorder
      // rows.
      int modelIndex = ((JXTable) table).convertRowIndexToModel(row);
      Track3 playlistItem = source.getRow(modelIndex);
      
      Track3 current = PreviewPlayer.hasInstance() ?
        PreviewPlayer.getInstance().getPreviewItem() : null;
      if ( (playlistItem != null) &&
        (current != null) &&
        (playlistItem.equals(current)) &&
        (PreviewPlayer.getInstance().getState() == 1) &&
        PreviewPlayer.getInstance().getSelectedTable().equals(table)
       )
      {
        setSelectedState(1);
      }
      else
      {
        setSelectedState(0);
      }
    }
    lastRow = row;
    return this;
  }
}
