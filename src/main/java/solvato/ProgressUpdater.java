/*
 * A Runnable queued by ProgressSetter that sets the file processor's progress bar to one fixed
 * value on the event thread.
 */
package solvato;

final class ProgressUpdater implements Runnable {

	private int value;
	private ProgressSetter setter;

	ProgressUpdater(final ProgressSetter setter, final int value) {
		this.setter = setter;
		this.value = value;
	}
	
	public final void run() {
		setter.processor.progressBar.setValue(value);
	}
}
