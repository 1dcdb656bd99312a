/*
 * Sleeps for three seconds off the event thread, then sets the status text of the
 * ProgressMessageDialog it was given.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

final class DelayedTaskWorker extends SwingWorker
{
	private DialogTestPanel panel;
	
	private ProgressMessageDialog dialog;
	
	DelayedTaskWorker( DialogTestPanel panel, ProgressMessageDialog dialog )
	{
		this.dialog = dialog;
	}

	@Override
	protected final Object doInBackground() throws Exception
	{
		Thread.sleep( 3000 );
		
		return null;
	}
	
	
	/**
	 * SwingWorker runs done on the event dispatch thread after doInBackground returns, so the
	 * dialog is updated on the Swing thread.
	 */
	@Override protected final void done()
	{
		dialog.setStatus( "Task is done" );		
	}
	
}
