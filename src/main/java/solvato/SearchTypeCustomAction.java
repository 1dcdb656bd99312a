/*
 * Switches the menu's owner panel to mode 2, with highlighting on and filtering off. It then
 * reapplies the highlighting through SearchPanel2 and saves the mode as the file-archive search
 * type in SystemPreferences.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SearchTypeCustomAction implements ActionListener
{
  private SearchPanel2 fileArchivePanel;
  private FileArchiveSearchMenu owner;

  SearchTypeCustomAction(FileArchiveSearchMenu owner, SearchPanel2 fileArchivePanel)
  {
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent e)
  {
    owner.owner.mode = 2;
    owner.owner.setFiltering(false);
    owner.owner.setHighlighting(true);

    SearchPanel2.updateHighlight(owner.owner);

    SystemPreferences.getInstance().setFileArchiveSearchType(owner.owner.mode);
  }
}
