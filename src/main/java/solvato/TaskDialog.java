/*
 * Common operations on a dialog that runs a SwingWorker, implemented by both abstract progress
 * classes.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

public interface TaskDialog
{
	public void setStatus(String status);
	public void ok();
	public void cancel();
	public boolean isCloseWhenDone();
	public void setCloseWhenDone(boolean value);
	public void setWorker(SwingWorker worker);
	public void display();
	public SwingWorker runWorker(Runnable... callback);
}
