/*
 * A search field that drives a SearchableTable. attachTable sets up filtering, a row sorter and a
 * SearchController. refresh, registered as a change listener on the field itself, sends the text
 * to the table as a filter or a highlight depending on the table's search type. When the popup
 * menu closes, SearchPopupListener calls resetFilters, which hands each controller a null option.
 */
package solvato;

import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableRowSorter;

/**
 * A search field that filters or highlights the rows of a searchable table, depending on the
 * search type of the attached table.
 */
public final class TableSearchField
extends BaseSearchField
implements Refreshable2 {
   private ArrayList rowFilters;
   private SearchableTable table;
   private TableRowSorter rowSorter;

    /**
     * Creates a new search field without a table.
     */
    public TableSearchField() {
        super();
        // Registers the field as its own listener so refresh runs on text changes.
        this.addChangeListener(this);
    }

    private void registerChangeListener() {
        this.addChangeListener(this);
    }

    /**
     * Creates a new search field for the given table.
     *
     * @param table table
     */
    private TableSearchField(final SearchableTable table) {
        super();
        this.table = table;
        this.addChangeListener(this);
    }


    private static void notifyChanged2() {
    }

    /**
     * Builds the menu from the current table, which is still null if attachTable has not been
     * called.
     */
    public final void runTableSearch() {
        this.attachPopupMenu(new SearchMenu(this.table, this));
    }

    private void attachPopupMenu(final JPopupMenu popupMenu) {
        this.popupMenu = popupMenu;
        // The popup listener is added before setPopupMenu swaps the icon and hooks the menu items.
        popupMenu.addPopupMenuListener(new SearchPopupListener(this));
        super.setPopupMenu(popupMenu);
    }

    /**
     * Does nothing before attachTable, since the controller list is created only there.
     */
    public final void resetFilters() {
        if (rowFilters != null) {
            for (Object controller : rowFilters)
                 ((SearchController)controller).handleSearchOption(null);
        }
    }

    private static SearchOption getSearchOption() {
        return null;
    }

    private SearchScope getSearchScope() {
        if (popupMenu == null)
            return null;

        return null;
    }

    public final void attachTable(final SearchableTable table) {
        this.table = table;
        table.enableFiltering(true);
        // The sorter is built on the model the table has now, and a model set later is not picked
        // up here.
        rowSorter = new TableRowSorter<>(table.getModel());
        table.setRowSorter(rowSorter);

        table.applySearchMode(1, new Integer[]{});

        // Each attachTable call adds another controller, and the older ones stay in the list and
        // are also reset.
        this.addRowFilter(new SearchController(this, table));
    }

    private void addRowFilter(final SearchController listener) {
        if (rowFilters == null)
            rowFilters = new ArrayList(1);

        rowFilters.add(listener);
    }


    public final SearchType getSearchType() {
        return table != null ? this.table.getSearchType() : null;
    }

    /**
     * Does nothing without a table. SEARCH_TYPE_SEARCH is ignored here. For example, with
     * SEARCH_TYPE_FILTER and the text "abc" this calls table.search("abc"), and with
     * SEARCH_TYPE_HIGHLIGHTER it calls highlightMatches("abc").
     */
    public final void refresh() {
        SearchType searchType;
        if ((searchType = this.getSearchType()) == null)
            return;

        if (searchType.equals(SearchType.SEARCH_TYPE_FILTER)) {
            if (table != null) {
                table.search(this.getText());
            }
        } else if (searchType.equals(SearchType.SEARCH_TYPE_HIGHLIGHTER)) {
            if (table != null)
                table.highlightMatches(this.getText());
        }
    }

    /** The listener is told of every edit of the text (see addTextListener). */
    public final void setSearchListener(final Refreshable2 listener) {
        addTextListener(listener);
    }
}
