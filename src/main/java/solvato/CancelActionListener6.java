package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This listener invokes the cancel-method of the delegate class. Attached
 * to the (one) "ok"-button on the restart-failure dialog.
 * 
 */
final class CancelActionListener6 implements ActionListener {

    /** The delegate. */
    private RestartDialog owner;

    /**
     * Idem.
     * 
     * @param myOwner
     *            The delegate
     */
    CancelActionListener6(RestartDialog myOwner) {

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
        // The failure dialog's button calls cancel() and not ok(), so closing it starts no new
        // restart.
        owner.cancel();
    }
}
