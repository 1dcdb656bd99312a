package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

/**
 * {@link PropertyChangeListener} to handle the result of a background task.
 */
final class WorkerResultListener implements PropertyChangeListener {
	/** Link to the background task. */
	private SwingWorker worker;
	
	/** Parent panel. */
	private FileArchivePanel owner;
	
	/**
	 * Constructor.
	 * @param panel File panel.
	 * @param task Background task
	 */
	WorkerResultListener(final FileArchivePanel panel, final SwingWorker task) {
		owner = panel;
		worker = task;
	}	
			
	/**
	 * Event handler for the completed background task.
	 * @param e Event
	 */
	@Override
	public final void propertyChange(final PropertyChangeEvent e) {
		// Only events accepted by WindowUtils2.isDoneEvent start the cover loading; all other
		// property changes are ignored.
		if (WindowUtils2.isDoneEvent(e)) {
			ArrayList trackData = null;
			try {
				// The cast expects the worker result to be an ArrayList; any other type throws
				// ClassCastException, which is not caught here.
				trackData = (ArrayList) worker.get();
			} catch (InterruptedException e1) {
				owner.logger.log(Level.WARNING, "", e1);
			} catch (ExecutionException e1) {
				owner.logger.log(Level.WARNING, "", e1);
			}
				
			// An interrupted or failed task, or a null result, starts no cover loading.
			if (trackData == null) {
				return;
			}				

			// Process the result in the background
			CoverArtLoader coverTask 
				= new CoverArtLoader(trackData);
			coverTask.execute();
		}
	}	
}
