/*
 * Builds the playlist's add popup from configuration entries and turns the clicked item's
 * component name into one TableView add action. The constructor registers the menu with this
 * object as its listener. In home or home-demo builds, the CD entry also gets a suffix on its
 * label and is disabled. actionPerformed hides the popup first, then matches the source's name
 * against six name constants; a name that matches none does nothing.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * Implements the popup menu of the "Add" button
 * of the playlist.
 *
 */

public final class AddButtonMenu extends BasePopupMenu implements ActionListener
{
  private static String addFilesName = "add_files";
  private static String addItunesTracksName = "add_itunes_tracks";
  private static String addM3uPlaylistsName = "add_m3u_playlists";
  private static String addDirName = "add_dir";
  private static String addCdName = "add_cd";
  private static String addItunesPlaylistsName = "add_itunes_playlists";

  /**
   * Read once when the class loads, then appended to the CD item's label in restricted builds.
   */
  private static String proOnlyMessage = ConfigLookup.getInstance().getString(
      "setup/audio/message[@id='pro_basic_only']");

  private TableView controller;

  /**
   * True in home and home-demo builds; at registration it decides whether the CD entry is marked
   * and disabled.
   */
  private boolean proOnly = NativeAudioPlayer.isHome() || NativeAudioPlayer.isHomeDemo();

  public AddButtonMenu(TableView controller)
  {
    this.controller = controller;

    registerMenu();
  }

  private void registerMenu()
  {
    // Registration has to come first, because the CD item is looked up in this menu afterwards;
    // every item's action is delivered to this object.
    ConfigResolver.getInstance().registerPopupMenu("playlist/popupmenu[@id='add_button']", this,
        this);

    if(proOnly)
    {
      JMenuItem item;

      // If the configuration has no CD item, no label is changed.
      if((item = ConfigLookup.getInstance().findPopupItem(this, addCdName)) != null)
      {
        item.setText(item.getText() + proOnlyMessage);
      }

      setItemEnabled(addCdName, false);
    }
  }

  /**
   * @see java.awt.event.ActionListener#actionPerformed
   */
  @Override
  public final void actionPerformed(ActionEvent actionEvent)
  {
    // The source is cast to Component; its name, which comes from the menu configuration, selects
    // the action.
    Component c = (Component) actionEvent.getSource();
    String name = c.getName();
    // The popup is hidden before dispatching, so it is already gone when an action such as a file
    // dialog opens.
    setVisible(false);
    if(addFilesName.equals(name))
    {
      controller.addAudioFilesFromDialog();
      return;
    }
    else if(addItunesTracksName.equals(name))
    {
      controller.importFromItunes();
      return;
    }
    else if(addM3uPlaylistsName.equals(name))
    {
      controller.addM3uPlaylists();
      return;
    }
    else if(addCdName.equals(name))
    {
      controller.addCdTracks();
      return;
    }
    else if(addDirName.equals(name))
    {
      controller.addFilesFromChooser();
      return;
    }
    else if(addItunesPlaylistsName.equals(name))
    {
      controller.addItunesPlaylists();
      return;
    }
  }
  
  /**
   * Show this menu above the specified skinnable button
   * @param ux The button to show this menu at
   */
  public final void showAt(SkinnableButton ux)
  {
    // A negative y offset equal to the preferred height puts the menu's bottom edge on the
    // button's top edge; for example, a 120 px tall menu is shown at y = -120.
    show(ux, 0, -getPreferredSize().height);
  }
  
  private void setItemEnabled(String name, boolean mode)
  {
    ConfigLookup.getInstance().setPopupItemEnabled(this, name, false);
  }
}
