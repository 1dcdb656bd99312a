/*
 * A SwingWorker whose background step only sleeps for three seconds and returns null, standing in
 * for a slow task in DialogTestPanel.showWaitDialog.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

final class DelayTaskWorker extends SwingWorker
{
	private DialogTestPanel panel;
	
	
	DelayTaskWorker( DialogTestPanel panel )
	{
	
	}

	@Override
	protected final Object doInBackground() throws Exception
	{
		Thread.sleep( 3000 );
		
		return null;
	}
	
	
}
