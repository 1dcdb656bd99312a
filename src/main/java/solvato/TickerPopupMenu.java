/*
 * Popup menu for the LCD ticker. It is built from the configured "ticker" popup menu entry, with
 * this object listening to its items. Only the item named unload_player does anything: it may
 * unload the owner's player, depending on two preferences. Every selection hides the menu
 * afterwards.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

public final class TickerPopupMenu extends JPopupMenu implements ActionListener {

  private LcdScreen owner;

  /**
   * The component name that marks the unload item in the built menu.
   */
  private static String UNLOAD_PLAYER_NAME = "unload_player";
  private static String ADD_INFO_NAME = "show add. inforamtion";


  public TickerPopupMenu(LcdScreen screen) {
    this.owner = screen;
    ConfigResolver resolver = ConfigLookup.getInstance();
    resolver.buildPopupMenu("soundplayer/lcd/popupmenu[@id='ticker']", this, this);

    this.addPopupMenuListener(new TickerPopupMenuListener(this));
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    // The source component's name chooses the action, so every menu item needs a name. A null name
    // would make the equals call throw.
    Component component = (Component) event.getSource();
    String name = component.getName();
    if (name.equals(UNLOAD_PLAYER_NAME)) {
      this.confirmAndUnload();
    }
    // Hides the menu for any selected item, whether or not it unloaded anything.
    this.setVisible(false);
  }

  private void confirmAndUnload() {
    int choice;
    // Goes ahead only if the player is not playing, or if sp_isLoadTracksOnlyIfPlayerIsStopped is
    // off. Otherwise the request is dropped without any message.
    if (!owner.getPlayer().isPlaying() || !(SystemPreferences.getInstance().sp_isLoadTracksOnlyIfPlayerIsStopped())) {
      choice = JOptionPane.YES_OPTION;
      // With isShowPlayerInterruptConfirmation on, the player's confirmUnload must return
      // YES_OPTION, even for a stopped player. With it off, the unload runs directly.
      if (SystemPreferences.getInstance().isShowPlayerInterruptConfirmation()) {
        choice = owner.getPlayer().confirmUnload(null);
      }
      if (choice == JOptionPane.YES_OPTION) {
        owner.getPlayer().unload();
      }
    }
  }

  private void translateMenu() {
    ConfigResolver resolver = ConfigLookup.getInstance();
    resolver.buildPopupMenu("soundplayer/lcd/popupmenu[@id='ticker']", this, this);
  }

  @Override
  protected final void firePopupMenuCanceled() {
    super.firePopupMenuCanceled();
  }

  @Override
  protected final void firePopupMenuWillBecomeInvisible() {
    super.firePopupMenuWillBecomeInvisible();
  }

  @Override
  protected final void firePopupMenuWillBecomeVisible() {
    super.firePopupMenuWillBecomeVisible();
  }
}
