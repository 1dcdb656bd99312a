/*
 * Button listener that asks the add-files progress panel to stop its running task.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener
{
    CancelListener(AddFilesProgressPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        owner.cancelTask();
    }

    private AddFilesProgressPanel owner;
}
