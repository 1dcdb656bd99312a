/*
 * Sets the global UIManager colour "Tree.selectionBackground" to the theme's focused or unfocused
 * selection colour as the tree gains or loses focus. It then repaints the tree so the selected row
 * is drawn with the new colour.
 */
package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.UIManager;

final class FileArchiveFocusListener implements FocusListener
{
  private FileArchiveTree tree;

  FileArchiveFocusListener(FileArchiveTree tree)
  {
    this.tree = tree;
  }

  public final void focusGained(FocusEvent e)
  {
     UIManager.put("Tree.selectionBackground", ThemeManager.focusSelectionBackground);
     tree.repaint();
  }

  public final void focusLost(FocusEvent e)
  {
     UIManager.put("Tree.selectionBackground", ThemeManager.selectionBackground);
     tree.repaint();
  }
}
