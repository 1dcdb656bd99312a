/*
 * Attached to the single-thread worker. SwingWorker notifies property listeners on the event
 * dispatch thread, so the bar is updated there.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

// Mirrors the worker's progress on the progress bar
final class ProgressListener2 implements PropertyChangeListener {
    private MusicCheckerFrame frame;
    
    ProgressListener2(MusicCheckerFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent e) {
        // SwingWorker also fires "state" changes, so only the progress property is forwarded.
        if("progress".equals(e.getPropertyName())) {
            frame.progressBar.setValue((Integer)e.getNewValue());
        }
    }
}
