/*
 * Swing action that moves keyboard focus from the playlist table to the previous component in the
 * focus traversal order.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class TabFocusBackwardAction extends AbstractAction
{

    private PlayListTable table;

    TabFocusBackwardAction(PlayListTable table, String name)
    {
        super(name);
        this.table = table;
    }

    public final void actionPerformed(ActionEvent e)
    {
        table.transferFocusBackward();
    }
}
