package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Done listener starting a {@link BpmAnalysisWorker} on the loaded files. 
 */
final class WorkerDoneListener implements PropertyChangeListener {
	/** Parent task. */
	private SwingWorker worker;
	
	/** Parent panel. */
	private FileArchivePanel owner;
	
	/**
	 * Constructor.
	 * @param panel Parent pane
	 * @param task Background task
	 */
	WorkerDoneListener(final FileArchivePanel panel, final SwingWorker task) {
		owner = panel;
		worker = task;
	}
	
	/**
	 * Start the background tempo detection.
	 * @param e Event
	 */
	@Override
	public final void propertyChange(final PropertyChangeEvent e) {
		// Only the "state" property at DONE starts the analysis; STARTED and progress events are
		// ignored.
		if (e.getPropertyName().equals("state")) {
			SwingWorker.StateValue state = (SwingWorker.StateValue) e.getNewValue();
			if (state.equals(SwingWorker.StateValue.DONE)) {
				try {
					// The cast expects the worker result to be an ArrayList; any other type throws
					// ClassCastException, which is not caught here.
					ArrayList files = (ArrayList) worker.get();
					// A null or empty result starts no analysis.
					if (files != null && files.size() > 0) {
						// Try to detect bpm in background.
						BpmAnalysisWorker bpmWorker = new BpmAnalysisWorker(files);
						bpmWorker.execute();							
					}
				} catch (InterruptedException e1) {
					// An interrupted or failed task is logged and starts no analysis.
					owner.logger.log(Level.WARNING, "", e1);
				} catch (ExecutionException e1) {
					owner.logger.log(Level.WARNING, "", e1);
				}
			} 
		}
	}
}
