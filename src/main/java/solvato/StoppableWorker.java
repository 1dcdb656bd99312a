/*
 * Abstract background worker whose subclasses implement doWork. It can be stopped either by
 * cancelling the worker or through setStopped, and isStopped reports both.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

public abstract class StoppableWorker extends SwingWorker  {

    private static String PROP_STATE_UPDATE = "state_update";
    private static String PROP_PROGRESS = "progress";
    private static String PROP_PROGRESS_VALUE = "progress_value";
    private static String PROP_PROGRESS_MAX = "progress_max";
    private static String PROP_TASK_DONE = "task_done";
    private static String PROP_PRECALC_DONE = "precalc_done";

    public abstract int doWork();

    /**
     * Returns true once the stop flag has been set or the worker has been cancelled. It reads the
     * flag while holding the flag's lock.
     */
    public final boolean isStopped() {
        synchronized (stopLock) {
            return stopLock || isCancelled();
        }
    }

    private Boolean stopLock = false;
    public final void setStopped(boolean _isStopped) {
        synchronized (stopLock) {
            stopLock = true;
        }
    }
}
