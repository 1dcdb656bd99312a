/*
 * Starts the basic demo and closes the DemoDialog3 passed at construction whenever the attached
 * component fires, by calling startBasicDemoAndClose.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExecuteListenerF
    implements ActionListener
{

    //
    // Private
    //

    private DemoDialog3 owner;


    //
    // Constructor
    //

    ExecuteListenerF(final DemoDialog3 demoDialog) {
        super();
        this.owner = demoDialog;
    }


    //
    // ActionListener implementation
    //

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.startBasicDemoAndClose();
    }
}
