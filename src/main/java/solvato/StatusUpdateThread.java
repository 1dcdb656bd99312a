/*
 * Calls updateState, then sleeps updateInterval ms, until stopped is set; an interrupt is only
 * logged and does not end the loop.
 */
package solvato;

import java.util.logging.Level;

final class StatusUpdateThread extends Thread {

    private StatusMonitor app;

    StatusUpdateThread(StatusMonitor statusMonitor) {
        super();
        app = statusMonitor;
    }

    @Override
    public final void run() {
        while (!app.stopped) {
            app.updateState();
            try {
                Thread.sleep(StatusMonitor.updateInterval);
            } catch (InterruptedException e) {
                app.logger.log(Level.WARNING, "", e);
            }
        }
    }

}
