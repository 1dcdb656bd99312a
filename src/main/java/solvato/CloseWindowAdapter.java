/*
 * Window listener that routes a closing window through the owner's closeDialog, so the title-bar
 * close follows that path.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class CloseWindowAdapter extends WindowAdapter
{
  private PitchConfigPanel owner ;

  CloseWindowAdapter(PitchConfigPanel owner)
  {
    this.owner = owner;
  }

  @Override
  public final void windowClosing(WindowEvent x)
  {
    owner.closeDialog();
  }
}
