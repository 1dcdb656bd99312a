/*
 * Mouse handler on the splash window: any click shows the main window and closes the splash.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SplashClickListener3 extends MouseAdapter {
  private SplashWindow3 splash;

  SplashClickListener3(SplashWindow3 s) {
    this.splash = s;
  }

  public final void mouseClicked(MouseEvent event) {
    this.splash.mainWindow.setVisible(true);
    // dispose releases the splash window's native resources; the setVisible(false) that follows
    // repeats the hide on the already disposed window.
    this.splash.dispose();

    this.splash.setVisible(false);
  }
}
