/*
 * Action listener that forwards every action event to the owner's closeDialog, whatever the event
 * source is.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseActionListener implements ActionListener
{
  private PitchConfigPanel owner ;

  CloseActionListener(PitchConfigPanel owner)
  {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent x)
  {
    owner.closeDialog();
  }
}
