/*
 * Tray icon handler that takes the icon off the system tray and leaves tray mode, which shows the
 * main window again.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrayIconClickListener implements ActionListener {
  private TrayManager trayManager;

  TrayIconClickListener(TrayManager t) {
    this.trayManager = t;
  }

  public final void actionPerformed(ActionEvent event) {
    // setMinimizedToTray(false) does not remove the icon, so it must be removed here.
    this.trayManager.systemTray.removeTrayIcon(trayManager.trayIcon);
    this.trayManager.setMinimizedToTray(false);
  }
}
