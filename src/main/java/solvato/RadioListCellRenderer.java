/*
 * List renderer that draws each item as a transparent radio button labelled with the item's
 * toString and checked when the item is selected.
 */
package solvato;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.ListCellRenderer;

public final class RadioListCellRenderer
  extends JRadioButton
  implements ListCellRenderer
{
  public RadioListCellRenderer()
  {
    setOpaque(false);
  }
  
  public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
  {
    // One shared button is reconfigured and returned for every cell; value must not be null.
    setText(value.toString());
    setSelected(isSelected);
    return this;
  }
}
