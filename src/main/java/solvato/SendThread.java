/*
 * Background thread that executes the panel's prepared request on its session and stores the
 * response, then shows the server's reply or, for a null response, the server error. Exceptions
 * are logged, and the after-sending property fires either way.
 */
package solvato;

import java.util.logging.Level;

final class SendThread extends Thread {

    private LogfileSendPanel owner;

    SendThread(final LogfileSendPanel logfileSendPanel) {
        super();
        owner = logfileSendPanel;
    }

    public final void run() {
        try {
            owner.response = owner.session.execute(owner.request);

            if (owner.response != null) {
                owner.showResponseMessage();
            } else {
                owner.showServerError();
            }
        } catch (Exception ex) {
            owner.logger.log(Level.WARNING, "", ex);
        }

        owner.firePropertyChange("after sending", false, true);

    }
}
