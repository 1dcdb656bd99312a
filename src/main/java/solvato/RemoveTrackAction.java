/*
 * Swing action that calls reloadSelection(false) on its table while holding the drag handler as a
 * lock.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class RemoveTrackAction extends AbstractAction
{

    private PlayListTable table;

    RemoveTrackAction(PlayListTable table, String name)
    {
        super(name);
        this.table = table;
    }

    public final void actionPerformed(ActionEvent e)
    {
        // Synchronizing on the drag handler keeps this call from overlapping any other block
        // locked on the same object.
        synchronized (table.dragHandler)
        {
            table.reloadSelection(false);
        }
    }
}
