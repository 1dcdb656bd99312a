/*
 * Tree cell renderer and editor that wraps another renderer and editor, forwards every call to
 * them and paints unselected rows in alternating stripe colors. Both the renderer and editor
 * fields are public and null until assigned, and each must be set before the tree uses this object
 * for that role. Striping is on by default, but the two stripe colors start as null and need
 * setting first.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTree;
import javax.swing.event.CellEditorListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;

public final class StripedTreeCellEditor
  implements TreeCellEditor, TreeCellRenderer
{
  public TreeCellRenderer renderer = null;
  public TreeCellEditor editor = null;
  private boolean stripingEnabled = true;
  /**
   * Both slots start null; rendering uses them, so they must be filled before striping takes
   * effect.
   */
  private Color[] stripeColors = new Color[2];
  
  public final boolean isStriping()
  {
    return stripingEnabled;
  }
  
  public final void setStriping(boolean striping)
  {
    stripingEnabled = striping;
  }
  
  public final Color[] getStripeColors()
  {
    return stripeColors;
  }
  
  public final void setStripeColors(Color[] colors)
  {
    stripeColors = colors;
  }
  
  public final void setStripeColor(int index, Color color)
  {
    // Out-of-range indexes and a null array are ignored silently.
    if ((stripeColors != null) && (index >= 0) && (index < stripeColors.length)) {
      stripeColors[index] = color;
    }
  }
  
  public final Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
  {
    Component component = renderer.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
    if ((!selected) && (stripingEnabled))
    {
      // DefaultTreeCellRenderer paints its unselected background from backgroundNonSelectionColor
      // rather than from background, so that property is the one set.
      if (!(component instanceof DefaultTreeCellRenderer)) {
        // row & 1 picks slot 0 for even rows and slot 1 for odd ones, so row 5 gets
        // stripeColors[1]; the array needs at least two entries.
        component.setBackground(stripeColors[(row & 0x1)]);
      } else {
        ((DefaultTreeCellRenderer)component).setBackgroundNonSelectionColor(stripeColors[(row & 0x1)]);
      }
      return component;
    }
    return component;
  }
  
  public final Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row)
  {
    Component component = editor.getTreeCellEditorComponent(tree, value, isSelected, expanded, leaf, row);
    // Unlike the renderer path, the editor component always gets setBackground, whatever its
    // class.
    if ((!isSelected) && (stripingEnabled)) {
      component.setBackground(stripeColors[(row & 0x1)]);
    }
    return component;
  }
  
  public final void addCellEditorListener(CellEditorListener listener)
  {
    // This and the remaining editing calls go straight to editor and throw NullPointerException
    // while it is unset.
    editor.addCellEditorListener(listener);
  }
  
  public final void cancelCellEditing()
  {
    editor.cancelCellEditing();
  }
  
  public final Object getCellEditorValue()
  {
    return editor.getCellEditorValue();
  }
  
  public final boolean isCellEditable(EventObject event)
  {
    return editor.isCellEditable(event);
  }
  
  public final void removeCellEditorListener(CellEditorListener listener)
  {
    editor.removeCellEditorListener(listener);
  }
  
  public final boolean shouldSelectCell(EventObject event)
  {
    return editor.shouldSelectCell(event);
  }
  
  public final boolean stopCellEditing()
  {
    return editor.stopCellEditing();
  }
}
