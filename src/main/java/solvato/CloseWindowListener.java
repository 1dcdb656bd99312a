/*
 * Routes a window-closing event to the owning config dialog's cancel, so closing the window
 * behaves like pressing Cancel.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class CloseWindowListener extends WindowAdapter
{
    private ConfigDialogBase owner;

    CloseWindowListener( ConfigDialogBase owner )
    {
        this.owner = owner;
    }

    @Override
    public final void windowClosing( WindowEvent e )
    {
        owner.cancel();
    }
}
