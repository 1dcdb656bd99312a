package solvato;

import java.awt.Color;
import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTree;
import javax.swing.event.CellEditorListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;

/**
 * Decorator that hands rendering to renderer and editing to editor, and paints unselected rows in
 * alternating colours. Both delegates must be set before first use.
 */
public final class StripedTreeCellEditor
  implements TreeCellEditor, TreeCellRenderer
{
  public TreeCellRenderer renderer = null;
  public TreeCellEditor editor = null;
  private boolean stripingEnabled = true;
  /**
   * Both entries are null until set. The row index & 1 picks the slot, so even rows use [0] and
   * odd rows use [1].
   */
  private Color[] stripeColors = new Color[2];
  
  public final boolean isStriping()
  {
    return stripingEnabled;
  }
  
  public final void setStriping(boolean paramBoolean)
  {
    stripingEnabled = paramBoolean;
  }
  
  public final Color[] getStripeColors()
  {
    return stripeColors;
  }
  
  /**
   * Keeps the array as given, so setStripeColor writes into the caller's array.
   */
  public final void setStripeColors(Color[] paramArrayOfColor)
  {
    stripeColors = paramArrayOfColor;
  }
  
  /**
   * A null array or an index out of range is ignored.
   */
  public final void setStripeColor(int paramInt, Color paramColor)
  {
    if ((stripeColors != null) && (paramInt >= 0) && (paramInt < stripeColors.length)) {
      stripeColors[paramInt] = paramColor;
    }
  }
  
  /**
   * Selected rows keep the delegate's colours. A DefaultTreeCellRenderer gets its non-selection
   * background set instead, since it paints its own background from that. Example: row 5 gives 5 &
   * 1 = 1, so stripeColors[1].
   */
  public final Component getTreeCellRendererComponent(JTree paramJTree, Object paramObject, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, int paramInt, boolean paramBoolean4)
  {
    Component localComponent = renderer.getTreeCellRendererComponent(paramJTree, paramObject, paramBoolean1, paramBoolean2, paramBoolean3, paramInt, paramBoolean4);
    if ((!paramBoolean1) && (stripingEnabled))
    {
      if (!(localComponent instanceof DefaultTreeCellRenderer)) {
        localComponent.setBackground(stripeColors[(paramInt & 0x1)]);
      } else {
        ((DefaultTreeCellRenderer)localComponent).setBackgroundNonSelectionColor(stripeColors[(paramInt & 0x1)]);
      }
      return localComponent;
    }
    return localComponent;
  }
  
  /**
   * Same striping rule as rendering, applied directly to the editor component.
   */
  public final Component getTreeCellEditorComponent(JTree paramJTree, Object paramObject, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, int paramInt)
  {
    Component localComponent = editor.getTreeCellEditorComponent(paramJTree, paramObject, paramBoolean1, paramBoolean2, paramBoolean3, paramInt);
    if ((!paramBoolean1) && (stripingEnabled)) {
      localComponent.setBackground(stripeColors[(paramInt & 0x1)]);
    }
    return localComponent;
  }
  
  /**
   * The remaining CellEditor methods forward to editor unchanged.
   */
  public final void addCellEditorListener(CellEditorListener paramCellEditorListener)
  {
    editor.addCellEditorListener(paramCellEditorListener);
  }
  
  public final void cancelCellEditing()
  {
    editor.cancelCellEditing();
  }
  
  public final Object getCellEditorValue()
  {
    return editor.getCellEditorValue();
  }
  
  public final boolean isCellEditable(EventObject paramEventObject)
  {
    return editor.isCellEditable(paramEventObject);
  }
  
  public final void removeCellEditorListener(CellEditorListener paramCellEditorListener)
  {
    editor.removeCellEditorListener(paramCellEditorListener);
  }
  
  public final boolean shouldSelectCell(EventObject paramEventObject)
  {
    return editor.shouldSelectCell(paramEventObject);
  }
  
  public final boolean stopCellEditing()
  {
    return editor.stopCellEditing();
  }
}
