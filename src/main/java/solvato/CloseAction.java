/*
 * Swing action that hands closing over to the owning pitch configuration panel by calling its
 * closeDialog.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseAction extends AbstractAction
{
  private PitchConfigPanel owner ;

  CloseAction(PitchConfigPanel owner)
  {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent x)
  {
    owner.closeDialog();
  }
}
