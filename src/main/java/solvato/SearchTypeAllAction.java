/*
 * Switches the menu's owner panel to mode 1, with filtering on and highlighting off. It then
 * reapplies the filter pattern through SearchPanel2 and saves the mode as the file-archive search
 * type in SystemPreferences.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SearchTypeAllAction implements ActionListener
{
  private SearchPanel2 fileArchivePanel;
  private FileArchiveSearchMenu owner;

  SearchTypeAllAction(FileArchiveSearchMenu owner, SearchPanel2 fileArchivePanel)
  {
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent e)
  {
    owner.owner.mode = 1;
    owner.owner.setFiltering(true);
    owner.owner.setHighlighting(false);

    SearchPanel2.updateFilterPattern(owner.owner);

    SystemPreferences.getInstance().setFileArchiveSearchType(owner.owner.mode);
  }
}
