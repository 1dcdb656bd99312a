/*
 * Action that posts a command-bus event with code 24, carrying a tooltip for the first track from
 * updateStripeColors and that track's row.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class LocateTrackAction extends AbstractAction
{
  /*! The parent table */
  private WaitListTable table;

  /*! ctor */
  LocateTrackAction(WaitListTable table0, String text)
  {
    super(text);
    table = table0;
  }

  /*! Handle the action. */
  @Override
  public final void actionPerformed(ActionEvent event)
  {
    // An empty array makes track[0] throw ArrayIndexOutOfBoundsException.
    Track[] track = table.updateStripeColors();
    CommandBus.getInstance().post(new PlayerStateEvent(24, new SampleTooltip(track[0], table, table.rowOfTrack(track[0]))));
  }
}
