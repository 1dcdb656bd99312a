/*
 * Swing action, labelled with the constructor's name, that calls loadSelectedTrack(true) on its
 * playlist table.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class LoadTrackAction extends AbstractAction
{

    private PlayListTable table;

    LoadTrackAction(PlayListTable table, String name)
    {
        super(name);
        this.table = table;
    }

    public final void actionPerformed(ActionEvent e)
    {
        table.loadSelectedTrack(true);
    }
}
