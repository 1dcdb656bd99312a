/*
 * Takes progress values on any thread and posts each one to the Swing event thread, where a
 * ProgressUpdater sets the processor's progress bar.
 */
package solvato;

import com.solvato.model.pn.NativeSwingSetter;

import javax.swing.SwingUtilities;

import solvato.MultiThreadWorker.FileProcessor;

@SuppressWarnings("rawtypes")
final class ProgressSetter extends NativeSwingSetter {

	final FileProcessor processor;

	ProgressSetter(final FileProcessor processor) {
		super();
		this.processor = processor;
	}
	
	/**
	 * invokeLater returns at once, and the queued updates run in order on the event thread.
	 */
	public final void setValue(final int value) {
		SwingUtilities.invokeLater(new ProgressUpdater(this, value));
	}
	
}
