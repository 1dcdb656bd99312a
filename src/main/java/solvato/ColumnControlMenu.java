/*
 * Column-control popup that can stay open. Each checkbox item gets a PopupTrigger, which shows the
 * menu again after a release with the right button, Ctrl or Shift held.
 */
package solvato;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

import org.jdesktop.swingx.table.ColumnControlButton.DefaultColumnControlPopup;

final class ColumnControlMenu extends DefaultColumnControlPopup
{
    private VisibilityControlButton owner;

    ColumnControlMenu(VisibilityControlButton owner)
    {
        // DefaultColumnControlPopup is an inner class of ColumnControlButton, so it must be
        // created with the button as its enclosing instance.
        owner.super();
    }

    @Override
    protected final void addItem(JMenuItem item)
    {
        super.addItem(item);
        // Only checkbox items, the column toggles, get the trigger; other menu items behave
        // normally.
        if (item instanceof JCheckBoxMenuItem)
        {
            item.addMouseListener(new PopupTrigger(this));
        }
    }

    /** The menu itself, for the listener that shows it again. */
    @Override
    public final javax.swing.JPopupMenu getPopupMenu()
    {
        return super.getPopupMenu();
    }
}
