package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/*!
  Action of the table's popup menu.
*/
final class RefreshAction extends AbstractAction
{

  /*! The parent table */
  private WaitListTable table;

  /*! ctor */
  RefreshAction(WaitListTable table0, String text)
  {
    super(text);
    table = table0;
  }

  /*! Handle the action. */
  @Override
  public final void actionPerformed(ActionEvent actionEvent)
  {
    // Acts on whatever row is selected when the action fires.
    table.loadSelectedTrack(true);
  }
}
