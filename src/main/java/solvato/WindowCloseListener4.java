/*
 * Routes the RegistrationDialog's window-closing event to its closeDialog method, so the title-bar
 * close takes the same path as the close buttons and the close link.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * <code>RegistrationDialog</code> support class
 *
 */
final class WindowCloseListener4
    extends WindowAdapter
{

    //
    // Private
    //
    private RegistrationDialog owner;


    //
    // Constructor
    //

    WindowCloseListener4(final RegistrationDialog registrationDialog) {
        super();
        this.owner = registrationDialog;
    }


    //
    // WindowAdapter implementation
    //

    public final void windowClosing(WindowEvent e) {
        owner.closeDialog();
    }
}
