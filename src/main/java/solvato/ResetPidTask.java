/*
 * Stores -1 as the PID in the system preferences when run.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

final class ResetPidTask implements Runnable {

    private StartupTimer startupTimer;
    
    ResetPidTask(StartupTimer startupTimer) {
    }

    @Override
    public final void run() {
            SystemPreferences.getInstance().setPID(-1);
    }

}
