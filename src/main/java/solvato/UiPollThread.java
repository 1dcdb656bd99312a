/*
 * Until finished is set, hands a UiPollTask to the Swing thread, waits for it, then sleeps
 * pollInterval ms, so runs never overlap; failures are logged and the loop goes on.
 */
package solvato;

import java.util.logging.Level;

import javax.swing.SwingUtilities;

final class UiPollThread extends Thread {

    final StatusMonitor app;

    UiPollThread(StatusMonitor statusMonitor) {
        super();
        app = statusMonitor;
    }

    @Override
    public final void run() {
        while (!app.finished) {
            try {
                SwingUtilities.invokeAndWait(new UiPollTask(this));
            } catch (Exception e) {
                app.logger.log(Level.WARNING, "", e);
            }
            try {
                Thread.sleep(StatusMonitor.pollInterval);
            } catch (InterruptedException e) {
                app.logger.log(Level.WARNING, "", e);
            }
        }
    }

}
