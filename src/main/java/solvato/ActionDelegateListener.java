/*
 * Forwards each action event it receives to the DemoDialog3 given at construction by calling
 * handleDefaultAction; the event itself is not inspected.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionDelegateListener
    implements ActionListener
{

    //
    // Private
    //

    private DemoDialog3 owner;


    //
    // Constructor
    //

    ActionDelegateListener(final DemoDialog3 demoDialog) {
        super();
        this.owner = demoDialog;
    }

    //
    // ActionListener implementation
    //

    public final void actionPerformed(ActionEvent e) {
        owner.handleDefaultAction();
    }
}
