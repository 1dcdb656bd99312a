/*
 * Table cell editor for the play/stop column. It reuses the cell's renderer as its editing
 * component and flips that component's selection on a mouse click. When editing stops, it sets the
 * component from the preview player's state and notifies the listeners.
 */
package solvato;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public final class SelectionCellEditor extends AbstractCellEditor
  implements TableCellEditor
{
  private PlayStopToggle editorComponent;
  private PreviewPlayer player;

  private SelectionCellEditor(PreviewPlayer player)
  {
    super();
    this.player = player;
  }

  public final Component getTableCellEditorComponent(
    JTable table,
    Object value,
    boolean isSelected,
    int row,
    int col)
  {
    // The edited cell's renderer must be a PlayStopToggle, such as PlayStopCellRenderer, or this
    // cast throws ClassCastException.
    editorComponent = (PlayStopToggle) table.getCellRenderer(row, col);
    return editorComponent;
  }

  public final Object getCellEditorValue()
  {
    // The editor value is the player's state, which stopCellEditing reads back as an Integer.
    return player.getState();
  }

  public final boolean isCellEditable(EventObject eventobject)
  {
    return true;
  }

  public final boolean shouldSelectCell(EventObject evt)
  {
    // editorComponent is only set by getTableCellEditorComponent, so that method must run before a
    // mouse event reaches this one.
    if (evt instanceof MouseEvent)
    {
      editorComponent.setSelected(!editorComponent.isSelected());
    }
    return true;
  }

  public final boolean stopCellEditing()
  {
    // The toggle then follows the player's state: 0 selects it and 1 deselects it.
    editorComponent.setSelectedState(((Integer) getCellEditorValue()).intValue());
    fireEditingStopped();
    return true;
  }

  public final void cancelCellEditing()
  {
    fireEditingCanceled();
  }
}
