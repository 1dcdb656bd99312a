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
   * Opens the widget menu of the owner's chooser button, which must be installed by the time
   * actions fire.
   */
  @Override
  public final void actionPerformed( ActionEvent e )
  {
    this.owner.host.showPopup();
  }
}
