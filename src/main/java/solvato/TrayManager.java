/*
 * Manages the application's system-tray presence through the JDIC tray API. The constructor builds
 * the tray menu through ComponentFactory, adds keyboard shortcuts to the item labels, and creates
 * the tray icon. setMinimizedToTray(true) subscribes to player state, adds the icon and hides the
 * main window; false unsubscribes and shows the window again. While subscribed, each player event
 * with id 1 updates the icon caption from the loaded track. trayIcon and systemTray are
 * package-visible because both tray listeners remove the icon through them.
 */
package solvato;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

import org.jdesktop.jdic.tray.SystemTray;
import org.jdesktop.jdic.tray.TrayIcon;

public final class TrayManager implements PlayerStateListener {
  TrayIcon trayIcon = null;
  SystemTray systemTray = null;

  public TrayManager() {
    systemTray = SystemTray.getDefaultSystemTray();

    ImageIcon icon = new ImageIcon(MainWindow2.getInstance().getIconImage());
    TrayMenuListener trayMenuListener = null;


    MixerPopupMenu trayMenu = new MixerPopupMenu();
    trayMenuListener = new TrayMenuListener(this);
    ComponentFactory componentFactory = ComponentFactory.getInstance();
    // registerMenu fills trayMenu with its items and connects them to trayMenuListener, so the
    // label loop below sees the finished menu.
    componentFactory.registerMenu("tray/menu", trayMenu, trayMenuListener);

    Component[] components = trayMenu.getComponents();
    for (Component component : components) {
      if (component instanceof JMenuItem) {
        JMenuItem menuItem = (JMenuItem) component;
        // Each item's component name is used as the key for its shortcut.
        String actionCommand = menuItem.getName();
        ActionRegistry3 registry = ActionRegistry3.getInstance();
        String shortcut = registry.getShortcut(actionCommand);
        // Only items with a non-empty shortcut are changed; for example a label "Quit" with
        // shortcut "Ctrl+Q" becomes "Quit (Ctrl+Q)".
        if (shortcut.length() > 0) {
          String s = menuItem.getText();
          menuItem.setText(s.concat(" (").concat(shortcut).concat(")"));
        }
      }
    }

    trayIcon = new TrayIcon(icon, "SolvaTo", trayMenu);
    trayIcon.setToolTip("Click on the icon to show SolvaTo");
    trayIcon.setIconAutoSize(true);

    //Clicking the icon restores the main window
    trayIcon.addActionListener(new TrayIconClickListener(this));
  }

  public final void setMinimizedToTray(boolean b) {
    if (b) {
      try {
        // Registers with a priority argument of 0; if the broadcaster throws PrioException, the
        // error is printed and the icon is still added and the window hidden.
        PlayerStateBroadcaster.getInstance().addListener(this, 0);
      } catch (PrioException ex) {
        ex.printStackTrace();
      }
      this.systemTray.addTrayIcon(trayIcon);

      MainWindow2.getInstance().setVisible(false);
    } else {
      PlayerStateBroadcaster.getInstance().removeListener(this);
      MainWindow2.getInstance().setVisible(true);
    }
  }

  public final void playerStateChanged(PlayerEvent event) {
    // Events with any other id are ignored, so the caption keeps its last value.
    if (event.eventId == 1) {
      Track3 track = event.player.getLoadedTrack();
      if (track == null) {
        trayIcon.setCaption("SolvaTo");
      } else {
        // Caption format: name, artist, title and length text joined by " - ", with the length in
        // parentheses.
        trayIcon.setCaption("SolvaTo - " + track.getArtist() + " - " + track.getTitle() + " (" + track.getLengthText() + ")");
      }
    }
  }
}
