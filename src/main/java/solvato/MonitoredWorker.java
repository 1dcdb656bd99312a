/*
 * Abstract background worker that may carry a progress monitor dialog. It holds property name
 * constants and a check that combines the worker's own cancellation with cancellation from that
 * dialog.
 */
package solvato;

import javax.swing.ProgressMonitor;

import org.jdesktop.swingworker.SwingWorker;

public abstract class MonitoredWorker extends SwingWorker {

    private static String PROP_PROGRESS = "progress";
    private static String PROP_PROGRESS_VALUE = "progress_value";
    private static String PROP_PROGRESS_MAX = "progress_max";
    private static String PROP_TASK_DONE = "task_done";
    private static String PROP_PRECALC_DONE = "precalc_done";
    // ProgressMonitor
    private ProgressMonitor monitor = null;
    
    protected MonitoredWorker(ProgressMonitor m) {
        this.monitor = m;
    }

    /**
     * Returns true when the worker is cancelled or, if a monitor was given, when the user has
     * cancelled its dialog. With a null monitor, only the worker's own state counts.
     */
    private boolean isMonitorStopped() {
        if (monitor != null) { 
                if (isCancelled() || monitor.isCanceled()) {
                        return true;
                } else {
                        return false;
                }
        } else {
                return isCancelled();
        }
    }  
}
