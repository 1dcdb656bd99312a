/*
 * Timer task that asks the remote control server to push the current time on each tick.
 */
package solvato;

import java.util.TimerTask;

final class TimeUpdateTask extends TimerTask {

    private RemoteControlServer server;

    TimeUpdateTask(final RemoteControlServer server) {
        this.server = server;
    }

    @Override
    public final void run() {
        this.server.sendTimeChanged();
    }
}
