/*
 * Action that the tree binds to the Delete key; performing it asks the tree's panel to remove the
 * selected group.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class FileArchiveDeleteAction extends AbstractAction
{
  private FileArchiveTree tree;

  FileArchiveDeleteAction(FileArchiveTree tree)
  {
    super();
    this.tree = tree;
  }

  public final void actionPerformed(ActionEvent ae)
  {
    tree.browser.removeSelectedGroup();
  }
}
