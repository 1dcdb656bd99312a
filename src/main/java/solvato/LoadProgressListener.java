package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

/**
 * Listener for file adding thread to update UI widgets
 */
final class LoadProgressListener implements PropertyChangeListener
{
	// the owning file load task
	private FileLoadTask task;
	// the files that are currently imported
	private File[] files;

	/**
	 * Default constructor.
	 *
	 * @param task the owning file load task
	 * @param files the files that are currently imported
	 */
	LoadProgressListener(FileLoadTask task, File[] files) {

		// set the owning task
		this.task = task;
		this.files = files;
	}

	/**
	 * Get notifications from the file adding worker and update UI accordingly.
	 */
	@Override
	public final void propertyChange(PropertyChangeEvent event) {

		// max property
		if ("progress_max".equals(event.getPropertyName())) {

			// get the maximum progress value and set the maximum accordingly
			task.owner.progressBar.setMinimum(0);
			task.owner.progressBar.setMaximum(((Integer) event.getNewValue()).intValue());

			// value property
		} else if ("progress_value".equals(event.getPropertyName())) {

			// get the latest value
			int value = ((Integer) event.getNewValue()).intValue();

			// update progress bar and text
			task.owner.progressBar.setValue(value);
			// Progress values are 1-based: value 1 maps to files[0]. A value of 0, or one above
			// files.length, throws ArrayIndexOutOfBoundsException.
			File file = files[value - 1];
			task.owner.setStatus (
					"File " + value + "/" + files.length + ": " + file.getAbsolutePath());

			// finish loading when the maximum is reached
			if (value >= task.owner.progressBar.getMaximum()) {

				// This runs on every value event at or past the maximum, so a repeated final value
				// calls finishLoading again.
				task.owner.finishLoading();
			}
		}
	}
}
