/*
 * Applies a chosen search option to a searchable table, then reruns the search field's current
 * text as a filter or as a highlight depending on the field's search type.
 */
package solvato;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class SearchController
{
  SearchableTable resultsView;
  TableSearchField searchField;
  
  public void handleSearchOption(SearchOption option)
  {
    int kind;
    // Kind 2 searches the columns held in the option's value; kinds 0 and 1 pass no columns; any
    // other kind leaves the mode as it was.
    if ((kind = option.kind) == 2)
    {
      Integer[] searchColumns = (Integer[])option.value;
      resultsView.applySearchMode(2, searchColumns);
    }
    else if (kind == 0)
    {
      resultsView.applySearchMode(0, new Integer[0]);
    }
    else if (kind == 1)
    {
      resultsView.applySearchMode(1, new Integer[0]);
    }
    SearchType searchType;
    // With a null search type the text is not rerun.
    if ((searchType = searchField.getSearchType()) != null)
    {
      if (searchType.equals(SearchType.SEARCH_TYPE_FILTER)) {
        resultsView.search(searchField.getText());
      } else if (searchType.equals(SearchType.SEARCH_TYPE_HIGHLIGHTER)) {
        resultsView.highlightMatches(searchField.getText());
      }
    }
  }
  
  SearchController(TableSearchField searchField, SearchableTable resultsView)
  {
    this.searchField = searchField;
    this.resultsView = resultsView;
  }
  
  public SearchController() {}
  
  /**
   * Shows whether Bonjour is available, uninstalls it if so or installs it if not, and then exits
   * the JVM.
   */
  private static void runBonjourCheck()
  {
    boolean available = BonjourInstaller.isBonjourAvailable();
    
    JOptionPane.showMessageDialog(new JFrame("Bonjour Test"), "Bonjour available = " + available, "Bonjour Check", 1);
    if (available) {
      BonjourInstaller.uninstallBonjour();
    } else {
      BonjourInstaller.installBonjour();
    }
    System.exit(0);
  }
}
