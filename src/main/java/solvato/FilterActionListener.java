package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * FilterActionListener class is a dedicated listener for filters.
 */
final class FilterActionListener implements ActionListener {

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
     * SearchMenu as the filter menu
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
    FilterActionListener(final SearchMenu menu, final SearchableTable searchModel, final TableSearchField searchField) {
        this.searchModel = searchModel;
        this.searchField = searchField;
    }

    /**
     * Switch to the filter search type and search the field's text
     * @param evt ActionEvent fired by the listener
     */
    public final void actionPerformed(ActionEvent evt) {
        // The type is set before searching so that the search runs in filter mode.
        this.searchModel.setSearchType(SearchType.SEARCH_TYPE_FILTER);
        // This also runs when SearchMenu selects the item by doClick. In that case it refilters at
        // once with whatever text the field holds, including empty text.
        this.searchModel.search(this.searchField.getText());
    }
}
