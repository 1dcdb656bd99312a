package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Implements the popup menu of the "Remove" button
 * of the playlist.
 *
 */

public final class RemoveButtonMenu extends BasePopupMenu implements ActionListener
{
  private static String removeAllName = "remove_all";
  private static String removeName = "remove";
  private static String deleteName = "delete";

  private TableView owner;

  private RemoveButtonMenu(TableView owner)
  {
    this.owner = owner;

    registerMenu();
  }

  private void registerMenu()
  {
    ConfigResolver.getInstance().registerPopupMenu("playlist/popupmenu[@id='remove_button']", this,
        this);
  }

  /**
   * @see java.awt.event.ActionListener#actionPerformed
   */
  @Override
  public final void actionPerformed(ActionEvent actionEvent)
  {
    Component c = (Component) actionEvent.getSource();
    String name = c.getName();
    setVisible(false);
    if(removeAllName.equals(name))
    {
      owner.removeAllTracks(false);
      return;
    }
    else if(removeName.equals(name))
    {
      owner.removeSelected(false);
      return;
    }
    else if(deleteName.equals(name))
    {
      owner.deleteSelected();
      return;
    }
  }

  /**
   * Show this menu above the specified skinnable button
   * @param ux The button to show this menu at
   */
  private void showAt(SkinnableButton ux)
  {
    // States are refreshed on every show so they match the current selection.
    updateItemStates();

    // A negative y of the menu's own height opens it directly above the button.
    show(ux, 0, -getPreferredSize().height);
  }
  
  private void updateItemStates()
  {
    // With no owner or no selection list, item states keep whatever they were last set to.
    if(owner == null || owner.getModelTracks() == null)
    {
      return;
    }

    // Remove and delete are enabled exactly when at least one row is selected; remove-all needs no selection.
    if(owner.getModelTracks().size() > 0)
    {
      setItemEnabled(removeAllName, true);
      setItemEnabled(removeName, true);
      setItemEnabled(deleteName, true);
    }
    else
    {
      setItemEnabled(removeAllName, true);
      setItemEnabled(removeName, false);
      setItemEnabled(deleteName, false);
    }
  }

  private void setItemEnabled(String name, boolean mode)
  {
    ConfigLookup.getInstance().setPopupItemEnabled(this, name, mode);
  }
}
