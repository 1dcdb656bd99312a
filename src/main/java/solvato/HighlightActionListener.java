package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * HighlightActionListener class is a dedicated listener for highlighting.
 */
final class HighlightActionListener implements ActionListener {

    /* -----------------------------------------------------------------
     * Private constants and fields
     */

    /**
     * SearchableTable on which this feature is used
     */
    private SearchableTable searchModel;
    /**
     * TableSearchField used for the current search
     */
    private TableSearchField searchField;
    /**
     * SearchMenu as the highlighter menu
     */
    private SearchMenu menu;

    /* -----------------------------------------------------------------
     * Constructor
     */
    /**
     * Contructor
     * @param searchModel the SearchableTable on which this feature is used
     * @param searchField the TableSearchField used for the current search
     */
    HighlightActionListener(final SearchMenu menu, final SearchableTable searchModel, final TableSearchField searchField) {
        this.searchModel = searchModel;
        this.searchField = searchField;
    }

    /**
     * Do the search while matching items are highlighted
     * @param evt ActionEvent fired by the listener
     */
    public final void actionPerformed(ActionEvent evt) {
        // The type is switched first so the table stays in highlighter mode for later searches.
        this.searchModel.setSearchType(SearchType.SEARCH_TYPE_HIGHLIGHTER);
        // This highlights matches instead of filtering. It also fires from the doClick in
        // SearchMenu, which applies the field's current text, possibly empty, at once.
        this.searchModel.highlightMatches(this.searchField.getText());
    }
}
