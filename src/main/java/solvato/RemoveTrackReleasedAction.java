/*
 * Swing action whose handler blocks until no other thread holds the table's drag handler monitor,
 * then returns without changing any state.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class RemoveTrackReleasedAction extends AbstractAction
{

    private PlayListTable table;

    RemoveTrackReleasedAction(PlayListTable table, String name)
    {
        super(name);
        this.table = table;
    }

    public final void actionPerformed(ActionEvent e)
    {
        // only acquires and releases the drag handler's lock
        synchronized (table.dragHandler)
        {
        }
    }
}
