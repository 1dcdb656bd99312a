/*
 * Action listener that sets the owner's pitch range value to the fixed value 8 on every action
 * event.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShortcutActionListener implements ActionListener
{
  private PitchConfigPanel owner ;

  ShortcutActionListener(PitchConfigPanel owner)
  {
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    owner.setPitchRangeValue(8);
  }
}
