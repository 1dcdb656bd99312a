/*
 * Dialog that holds the add-files progress panel. Cancelling it stops the panel's task, and OK
 * does nothing.
 */
package solvato;

import java.awt.Frame;

final class AddFilesDialog extends OkCancelDialog2
{
    private AddFilesProgressPanel owner;

    AddFilesDialog(AddFilesProgressPanel owner, Frame owningFrame)
    {
        super(owningFrame);
        this.owner = owner;
    }

    @Override
    public final void cancel()
    {
        owner.cancelTask();
    }

    @Override
    public final void ok()
    {
    }
}
