/*
 * When the tree is not read-only, a double or higher click on a selected MediaItem opens an
 * IntelligentGroupDialog for that item over the main window frame.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class FileArchiveMouseListener extends MouseAdapter
{
  private FileArchiveTree tree;

  FileArchiveMouseListener(FileArchiveTree tree)
  {
    super();
    this.tree = tree;
  }

  public final void mouseClicked(MouseEvent e)
  {
      if (!tree.readOnly)
      {
        // getClickCount() > 1 also accepts triple and later clicks of the same sequence.
        if (e.getClickCount() > 1 && tree.getSelectedItem() != null)
        {
          if (tree.getSelectedItem() instanceof MediaItem)
          {
            Playlist3 nt = tree.getSelectedItem();
            new IntelligentGroupDialog(MainWindow2.getFrame(), nt, true).setVisible(true);
          }
        }
      }
  }
}
