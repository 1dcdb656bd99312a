package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExpandActionListener implements ActionListener
{
  private LabelButtonUI owner;

  ExpandActionListener( LabelButtonUI owner )
  {
    this.owner = owner;
  }

  /**
   * Forwards every action to the owner's delegate, which must be non-null by the time actions
   * fire.
   */
  @Override
  public final void actionPerformed( ActionEvent e )
  {
    this.owner.delegate.trigger();
  }
}
