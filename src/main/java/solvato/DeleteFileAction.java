/*
 * Swing action, labelled with the constructor's name, that asks its playlist table to delete the
 * currently selected files when fired.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class DeleteFileAction extends AbstractAction
{

    private PlayListTable table;

    DeleteFileAction(PlayListTable table, String name)
    {
        super(name);
        this.table = table;
    }

    public final void actionPerformed(ActionEvent e)
    {
        table.deleteSelectedFiles();
    }
}
