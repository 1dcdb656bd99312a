package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/*!
  Action that deletes the selected files.
*/
final class ResetAction2 extends AbstractAction
{

  /*! The parent table */
  private WaitListTable table;

  /*! ctor */
  ResetAction2(WaitListTable table0, String text)
  {
    // The text becomes the action's name, which Swing shows as the item label.
    super(text);
    table = table0;
  }

  /*! Handle the action. */
  @Override
  public final void actionPerformed(ActionEvent event)
  {
    // call delete
    table.deleteSelectedFiles();
  }
}
