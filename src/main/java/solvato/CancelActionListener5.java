package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This listener invokes the cancel-method of the delegate class. Attached
 * to the "later"-button on the RestartDialog.
 * 
 */
final class CancelActionListener5 implements ActionListener {

    /** The delegate. */
    private RestartDialog owner;

    /**
     * Idem.
     * 
     * @param myOwner
     *            The delegate
     */
    CancelActionListener5(RestartDialog myOwner) {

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
        // cancel() only disposes the dialog; no restart is requested.
        owner.cancel();
    }
}
