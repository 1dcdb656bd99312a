package solvato;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Popup menu listener for a table search field, which resets the search filters when the popup
 * menu attached to the search field closes.
 */
final class SearchPopupListener
implements PopupMenuListener
{
    private TableSearchField owner;

    SearchPopupListener(final TableSearchField textField)
    {
        owner = textField;
    }

    public final void popupMenuWillBecomeVisible(final PopupMenuEvent e)
    {
        // empty.
    }

    /**
     * Runs whenever the popup hides, whether an item was chosen or the menu was dismissed.
     */
    public final void popupMenuWillBecomeInvisible(final PopupMenuEvent e)
    {
        this.owner.resetFilters();
    }

    public final void popupMenuCanceled(final PopupMenuEvent e)
    {
        // empty.
    }
}
