/*
 * Refresh callback that reads the search field's current text and prints it to standard output.
 */
package solvato;

final class SearchTextListener implements Refreshable2
{
private TableSearchField searchField;

SearchTextListener(final SearchPanel3 owner, final TableSearchField searchField)
{
  this.searchField = searchField;
}

public final void refresh()
{
  String txt = this.searchField.getText();
  System.out.println("txt = "+txt);
}
}
