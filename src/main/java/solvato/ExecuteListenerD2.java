/*
 * Calls startDemoAndClose on the DemoDialog3 given at construction for each action event, so the
 * demo starts and the dialog closes.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExecuteListenerD2
    implements ActionListener
{

    //
    // Private
    //

    private DemoDialog3 owner;


    //
    // Constructor
    //

    ExecuteListenerD2(final DemoDialog3 demoDialog) {
        super();
        this.owner = demoDialog;
    }

    //
    // ActionListener implementation
    //

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.startDemoAndClose();
    }
}
