package solvato;

import javax.swing.ButtonGroup;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

/**
 * SearchMenu class is used to show a menu popup to choose one of foolowing search options:
 * - filter
 * - highlighte
 */
public final class SearchMenu extends JPopupMenu {

    /* -----------------------------------------------------------------
     * Private constants and fields
     */
    /**
     * JRadioButtonMenuItem as search type menu item
     */
    private JRadioButtonMenuItem searchTypeItem;
    /**
     * SearchTypeItem as filterItem
     */
    private JRadioButtonMenuItem filterItem;
    /**
     * SearchTypeItem as highlighterItem
     */
    private JRadioButtonMenuItem highlighterItem;
    /**
     * Manager used for labels
     */
    private I18nManager2 messages = I18nManager2.getInstance();
    /**
     * SearchableTable on which this feature is used
     */
    private SearchableTable searchModel;
    /**
     * TableSearchfield used for the current search
     */
    private TableSearchField searchField;

    /* -----------------------------------------------------------------
     * Constructor
     */
    /**
     * Contructor
     * @param searchModel the SearchableTable on which this feature is used
     * @param searchField the TableSearchField used for the current search
     */
    public SearchMenu(final SearchableTable searchModel, final TableSearchField searchField) {
        this.searchModel = searchModel;

        ButtonGroup buttonGroup = new ButtonGroup();

        // Filter menu
        this.filterItem = new JRadioButtonMenuItem(messages.getText("solvato_gui/searchtextfield/search_type/message[@id='filter']").trim());
        // The action command is the string form of the search type, the same as String.valueOf on
        // it.
        this.filterItem.setActionCommand(new StringBuilder().append(SearchType.SEARCH_TYPE_FILTER).toString());
        this.filterItem.addActionListener(new FilterActionListener(this, searchModel, searchField));
        // highlight menu
        this.highlighterItem = new JRadioButtonMenuItem(messages.getText("solvato_gui/searchtextfield/search_type/message[@id='highlighter']").trim());
        this.highlighterItem.setActionCommand(new StringBuilder().append(SearchType.SEARCH_TYPE_HIGHLIGHTER).toString());
        this.highlighterItem.addActionListener(new HighlightActionListener(this, searchModel, searchField));

        // add both menu items to a buttonGroup
        buttonGroup.add(this.filterItem);
        // The button group keeps the two items mutually exclusive, so at most one is selected.
        buttonGroup.add(this.highlighterItem);

        // add both menu items to the current menu
        add(this.filterItem);
        add(this.highlighterItem);

        // select dynamically the current SearchType
        SearchType currentType = this.searchModel.getSearchType();
        // With a null type, neither item is selected.
        if (currentType != null) {
            // A type other than filter or highlighter also leaves both items unselected.
            if (currentType.equals(SearchType.SEARCH_TYPE_FILTER)) {
                // doClick fires the item's action listener, so building the menu also resets the
                // search type and reruns the search with the field's current text.
                this.filterItem.doClick();
            } else if (currentType.equals(SearchType.SEARCH_TYPE_HIGHLIGHTER)) {
                this.highlighterItem.doClick();
            }
        }
    }

    /**
     * Dynamically select the current SearchType
     */
    private void selectCurrentType() {
        // select dynamically the current SearchType
        SearchType currentType = this.searchModel.getSearchType();
        // This runs the same steps as the constructor, so each call also reruns the search or
        // highlight through doClick.
        if (currentType != null) {
            if (currentType.equals(SearchType.SEARCH_TYPE_FILTER)) {
                this.filterItem.doClick();
            } else if (currentType.equals(SearchType.SEARCH_TYPE_HIGHLIGHTER)) {
                this.highlighterItem.doClick();
            }
        }
    }
}
