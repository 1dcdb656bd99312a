/*
 * Listens for actions on a SpecialFxWidget2's menu button and keeps the widget; actionPerformed
 * has an empty body.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SpecialFxMenuListener implements ActionListener
{
  private SpecialFxWidget2 widget;

  SpecialFxMenuListener( SpecialFxWidget2 widget )
  {
    this.widget = widget;
  }

  @Override
  public final void actionPerformed ( ActionEvent e )
  {
  }
}
