package solvato;

import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

final class LoadingPanelWorker extends SwingWorker
{
	private LoadingPanel panel;

	LoadingPanelWorker(LoadingPanel panel)
	{
		super();
		this.panel = panel;
	}

	protected final Object doInBackground()
	{
		try
		{
			// Failures in load() are logged and swallowed here; done() then ends the loading state
			// exactly as on success.
			panel.load();
		}
		catch (Throwable e)
		{
			panel.logger.log(Level.WARNING, "", e);
		}
		return null;
	}

	/**
	 * Invoked when the loading-process is finished.
	 * SwingWorker passes the finished process through
	 * the propertyChangeEvent. Your ChangeListener will
	 * receive the new Property as: "task_done".
	 * 
	 */
	@Override
	protected final void done()
	{
		firePropertyChange("task_done", false, true);
		panel.setLoading(false);
		panel.refresh();
	}
}
