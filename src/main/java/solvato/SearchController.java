package solvato;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Applies a chosen search option to the results view, then runs the current search text again.
 */
public class SearchController
{
  SearchableTable resultsView;
  TableSearchField searchField;
  
  public void handleSearchOption(SearchOption paramSearchOption)
  {
    SearchOption localSearchOption = paramSearchOption;
    int i;
    // Kind 2 passes its value, which must be Integer[] or null. Kinds 0 and 1 pass an empty array,
    // and any other kind leaves the mode as it is.
    if ((i = paramSearchOption.kind) == 2)
    {
      SearchOption localSearchOption2 = paramSearchOption;
      Integer[] arrayOfInteger = (Integer[])paramSearchOption.value;
      resultsView.applySearchMode(2, arrayOfInteger);
    }
    else if (i == 0)
    {
      resultsView.applySearchMode(0, new Integer[0]);
    }
    else if (i == 1)
    {
      resultsView.applySearchMode(1, new Integer[0]);
    }
    SearchType localSearchType;
    // With no search type there is no rerun. Filter narrows the rows; highlighter marks matches.
    if ((localSearchType = searchField.getSearchType()) != null)
    {
      if (localSearchType.equals(SearchType.SEARCH_TYPE_FILTER)) {
        resultsView.search(searchField.getText());
      } else if (localSearchType.equals(SearchType.SEARCH_TYPE_HIGHLIGHTER)) {
        resultsView.highlightMatches(searchField.getText());
      }
    }
  }
  
  SearchController(TableSearchField paramTableSearchField, SearchableTable paramSearchableTable)
  {
    searchField = paramTableSearchField;
    resultsView = paramSearchableTable;
  }
  
  public SearchController() {}
  
  private static void runBonjourCheck()
  {
    boolean bool = BonjourInstaller.isBonjourAvailable();
    
    JOptionPane.showMessageDialog(new JFrame("Bonjour Test"), "Bonjour available = " + bool, "Bonjour Check", 1);
    if (bool) {
      BonjourInstaller.uninstallBonjour();
    } else {
      BonjourInstaller.installBonjour();
    }
    System.exit(0);
  }
}
