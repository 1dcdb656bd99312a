/*
 * JXTable column-control button whose popup lists the column toggles sorted by name and stays open
 * through ColumnControlMenu. setActionsEnabled(false) drops the date column's toggle the next time
 * the actions are built.
 */
package solvato;

import java.util.Collections;

import javax.swing.Icon;
import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.table.ColumnControlButton;
import org.jdesktop.swingx.table.ColumnControlButton.ColumnVisibilityAction;
import org.jdesktop.swingx.table.ColumnControlPopup;

public final class VisibilityControlButton extends ColumnControlButton
{

    private boolean actionsEnabled = true;
    
    private QuickSearchTable owner;

    public VisibilityControlButton(QuickSearchTable owner, JXTable controlled)
    {
        super(controlled);
    }

    private VisibilityControlButton(QuickSearchTable owner, JXTable controlled, Icon icon)
    {
        super(controlled, icon);
    }

    public final void setActionsEnabled(boolean actionsEnabled)
    {
        // The popup is rebuilt only when the flag actually changes.
        if (this.actionsEnabled != actionsEnabled)
        {
            this.actionsEnabled = actionsEnabled;
            populatePopup();
        }
    }

    @Override
    protected final ColumnVisibilityAction createColumnVisibilityAction(TableColumn column)
    {
        // The == test matches only the very same String object as dateColumnTitle. Returning null
        // leaves that column without a toggle, because SwingX skips null actions.
        if (!actionsEnabled && column.getHeaderValue() == PlaylistTableModel2.dateColumnTitle)
        {
            return null;
        }
        return super.createColumnVisibilityAction(column);
    }

    @Override
    protected final void createVisibilityActions()
    {
        super.createVisibilityActions();
        // Sorted after the base class has filled the list, so the popup shows the toggles
        // alphabetically.
        Collections.sort(getColumnVisibilityActions(), new ActionNameComparator(this));
    }

    protected final ColumnControlPopup createColumnControlPopup()
    {
        // The returned popup keeps itself open when an item is toggled with the right button, Ctrl
        // or Shift.
        return new ColumnControlMenu(this);
    }

}
