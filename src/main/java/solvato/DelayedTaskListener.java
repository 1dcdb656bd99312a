package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/***
 * runs the given task when the timer fires.
 */
final class DelayedTaskListener implements ActionListener {
	private Runnable task;
	private LayeredPanel parent;
	DelayedTaskListener(LayeredPanel parent, Runnable runnable) {
		this.task=runnable;
	}
	
	public final void actionPerformed(ActionEvent ev) {
		// This runs once per timer firing; the scheduling timer does not repeat.
		task.run();
	}
}
