package solvato;

import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

final class BusyLoaderPanelWorker extends SwingWorker
{
	private BusyLoaderPanel panel;

	BusyLoaderPanelWorker(BusyLoaderPanel panel)
	{
		super();
		this.panel = panel;
	}

	protected final Object doInBackground()
	{
			try
			{
				panel.load();
			}
			catch (Throwable e)
			{
				// Failures are logged and swallowed, so done() still fires the finished event.
				panel.logger.log(Level.WARNING, "", e);
			}
		return null;
	}
	
	/**
	 * Invoked when the loading-process is finished.
	 * SwingWorker passes the finished process through
	 * the propertyChangeEvent. Your ChangeListener will
	 * receive the new Property as: "loading_finished".
	 * 
	 */
	@Override
	protected final void done()
	{
		// This event comes from the worker, not the panel, so listeners must be registered on the
		// worker.
		firePropertyChange("loading_finished", false, true);
		panel.refresh();
	}
}
