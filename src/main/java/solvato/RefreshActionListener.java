/*
 * Action listener that calls the owner's applyChanges each time its action source fires an event.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshActionListener implements ActionListener
{
  private PitchConfigPanel owner ;

  RefreshActionListener(PitchConfigPanel owner)
  {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent x)
  {
    owner.applyChanges();
  }
}
