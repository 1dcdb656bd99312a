/*
 * Handles the tray popup menu by dispatching on the item's action command. Quit removes the icon
 * only when MainWindow2 confirms the quit. The show command removes the icon and brings the main
 * window to the front. The mini-mode command calls deprecatedNoOp and removes the icon. The
 * next-track command makes AutoDj fade to the next song while the icon stays in the tray.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrayMenuListener implements ActionListener {
  private TrayManager trayManager;

  TrayMenuListener(TrayManager t) {
    this.trayManager = t;
  }

  public final void actionPerformed(ActionEvent event) {
    String action = event.getActionCommand();
    // The constant goes first in equals, so a null action command simply matches nothing.
    if ("quit".equals(action)) {
      boolean b = MainWindow2.getInstance().confirmQuit(false, new Runnable[0]);
      // If the quit is cancelled, the icon stays so the application can still be reached from the
      // tray.
      if (b) {
        this.trayManager.systemTray.removeTrayIcon(trayManager.trayIcon);
      }
    } else if ("show_solvato".equals(action)) {
      this.trayManager.systemTray.removeTrayIcon(trayManager.trayIcon);
      MainWindow2.getInstance().setVisible(true);
      MainWindow2.getInstance().toFront();
    } else if ("switch_to_minimode".equals(action)) {
      MainWindow2.getInstance().deprecatedNoOp();
      this.trayManager.systemTray.removeTrayIcon(trayManager.trayIcon);
    } else if ("next_track".equals(action)) {
      AutoDj autoDj = AutoDj.getInstance();
      autoDj.startAndFadeToNextSong();

    }
  }
}
