/*
 * On any action event, whatever its source, calls finish(true) on the SplashWindow4 singleton.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetActionListener4
  implements ActionListener
{
  private BrowserPanel panel;

  ResetActionListener4(BrowserPanel panel)
  {
  }

  @Override
  public final void actionPerformed(ActionEvent event)
  {
    SplashWindow4.getInstance().finish(true);
  }
}
