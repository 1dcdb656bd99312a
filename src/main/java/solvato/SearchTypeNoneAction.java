/*
 * Sets the menu's owner panel to mode 0, with filtering and highlighting both off, and saves the
 * mode in SystemPreferences. Unlike modes 1 and 2, it reapplies neither a filter nor a highlight.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SearchTypeNoneAction implements ActionListener
{
  private SearchPanel2 fileArchivePanel;
  private FileArchiveSearchMenu owner;

  SearchTypeNoneAction(FileArchiveSearchMenu owner, SearchPanel2 fileArchivePanel)
  {
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent e)
  {
    owner.owner.mode = 0;
    owner.owner.setFiltering(false);
    owner.owner.setHighlighting(false);

    SystemPreferences.getInstance().setFileArchiveSearchType(owner.owner.mode);
  }
}
