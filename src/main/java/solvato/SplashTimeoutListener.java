/*
 * Timer handler for the splash window: when the delay ends, it shows the main window and closes
 * the splash.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SplashTimeoutListener implements ActionListener {
  private SplashWindow3 splash;

  SplashTimeoutListener(SplashWindow3 splash) {
    this.splash = splash;
  }

  public final void actionPerformed(ActionEvent event) {
    // Performs the same steps as a splash click, so timeout and click lead to the same state.
    this.splash.mainWindow.setVisible(true);
    this.splash.dispose();

    this.splash.setVisible(false);
  }
}
