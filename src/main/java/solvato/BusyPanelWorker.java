package solvato;

import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

/**
 * This class is used in BusyPanel, and provides the
 * workflow necessary for the underlying BusyPanel.
 * It executes the "loading"-process, and invokes
 * the specified run-methods in the done() method
 * of the worker.
 */
final class BusyPanelWorker extends SwingWorker
{
	private Runnable[] callbacks;
	private BusyPanel panel;

	BusyPanelWorker(BusyPanel panel, Runnable[] afterTasks)
	{
		super();
		this.panel = panel;
		this.callbacks = afterTasks;
	}

	protected final Object doInBackground()
	{
			try
			{
				panel.load();
			}
			catch (Throwable e)
			{
				// Failures are logged and swallowed, so done() still clears the busy state and
				// runs the callbacks.
				panel.logger.log(Level.WARNING, "", e);
			}
		return null;
	}
	
	/**
	 * Invoked when the loading-process is finished.
	 */
	@Override
	protected final void done()
	{
		// SwingWorker runs done() on the EDT, so callbacks run there in array order after busy
		// state is cleared; an empty array runs none.
		panel.setBusy(false);
		panel.refresh();
		/*
		 * Invoke the amount of runnables
		 * specified.
		 */
		for (Runnable r : callbacks)
			r.run();
	}
}
