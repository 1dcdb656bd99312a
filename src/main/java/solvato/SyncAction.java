package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/*!
  Action of the table's popup menu; it only synchronizes on the popup handler.
*/
final class SyncAction extends AbstractAction
{

  /*! The parent table */
  private WaitListTable table;

  /*! ctor */
  SyncAction(WaitListTable table0, String text)
  {
    super(text);
    table = table0;
  }

  /*! Handle the action. */
  @Override
  public final void actionPerformed(ActionEvent event)
  {
    PlaylistRowState handler = table.popupHandler;
    // The empty block only waits until the current holder of the handler's monitor, such as
    // ClearAction2, has finished.
    synchronized (handler) {
    }
  }
}
