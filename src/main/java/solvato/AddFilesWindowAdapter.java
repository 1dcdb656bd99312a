/*
 * Cancels the progress panel's task when the user closes its dialog window; the panel disposes the
 * dialog later.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class AddFilesWindowAdapter extends WindowAdapter
{
    private AddFilesProgressPanel owner;

    AddFilesWindowAdapter(AddFilesProgressPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public final void windowClosing(WindowEvent e)
    {
        owner.cancelTask();
    }
}
