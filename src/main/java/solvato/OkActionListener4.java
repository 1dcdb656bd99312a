package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This listener invokes the ok-method of the delegate class. Attached to
 * the "restart"-button on the RestartDialog.
 * 
 */
final class OkActionListener4 implements ActionListener {

    /** The delegate. */
    private RestartDialog owner;

    /**
     * Idem.
     * 
     * @param myOwner
     *            The delegate
     */
    OkActionListener4(RestartDialog myOwner) {

        this.owner = myOwner;
    }

    /**
     * Invoked when an action occurs.
     * 
     * @param evt
     *            The event that occured
     */
    @Override
    public final void actionPerformed(ActionEvent evt) {
        // ok() disposes the dialog first, then asks AppContext to restart.
        owner.ok();
    }
}
