package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/*!
  Action that removes the selected tracks from the playlist.
*/
final class ClearAction2 extends AbstractAction
{

  /*! The parent table */
  private WaitListTable table;

  /*! ctor */
  ClearAction2(WaitListTable table0, String text)
  {
    super(text);
    table = table0;
  }

  /*! Handle the action. */
  @Override
  public final void actionPerformed(ActionEvent event)
  {
    // Holds the handler's monitor during removal, so code synchronized on the same handler waits.
    // popupHandler must be non-null.
    synchronized (table.popupHandler) {

      PlaylistRowState handler = table.popupHandler;

      // remove the selected tracks
      table.loadSelectedTracks(false);
    }

  }
}
