package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancels the background task of a ProgressDialog3.
 */
final class CancelListener5 implements ActionListener {
    private ProgressDialog3 owner;

    CancelListener5(final ProgressDialog3 owner) {
        this.owner = owner;
    }

    /**
     * Cancel
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        // This calls cancelAndDispose rather than cancel, which ProgressDialog3 overrides to do nothing.
        owner.cancelAndDispose();
    }
}
