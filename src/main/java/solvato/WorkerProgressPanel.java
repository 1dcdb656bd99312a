package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.JProgressBar;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingworker.SwingWorker;

/**
 * A panel for a background worker, showing a message, a progress bar and a cancel button.
 */

public final class WorkerProgressPanel extends JPanel {

	/** The worker running in the background. */
	public SwingWorker worker;
	
	/** The caption. */
	private String caption;
	
	/** The message to be displayed to the user. */
	private final String message;
	
	/** The progress bar to display the worker's work done. */
	private JProgressBar progressBar;
	
	/** The flag to indicate that a worker has been cancelled. */
	private boolean cancelled;
	
	/** The related tasks, if any, to run when the worker is done. */
	public Runnable[] tasks;
	
	private boolean ready;

	/**
	 * Instantiates a new worker progress panel.
	 *
	 * @param worker the wrapped worker
	 * @param caption the caption (not used)
	 * @param message the message to show
	 */
	public WorkerProgressPanel(SwingWorker worker, String caption, String message) {
		this.worker = worker;
		this.message = message;
		// Must run after message is assigned, because the header label is built from it.
		buildUi();
	}

	/**
	 * Lay out the components to show to the user, via MigLayout.
	 */
	private void buildUi() {
		final HeaderLabel messageLabel = new HeaderLabel(message);
		progressBar = new JProgressBar(JProgressBar.HORIZONTAL);
		// Stays indeterminate until a "precalc_done" event switches it to showing real values.
		progressBar.setIndeterminate(true);
		final ActionButton cancelButton = new ActionButton("Cancel");
		I18nManager2.getInstance().translateButton(cancelButton, "general/jbutton[@id='cancel']");
		cancelButton.addActionListener(new PanelCancelListener(this));
		// The first column grows to fill the width and the second fits its content. The message
		// sits alone on row one, and the bar and Cancel share row two.
		setLayout(new MigLayout("", "[fill,grow][]", "[][]"));
		add(messageLabel, "");
		add(progressBar, "newline");
		add(cancelButton, "");
	}

	/**
	 * @return the started worker
	 */
	public final SwingWorker start(Runnable... tasks) {
		// Tasks are stored before execute() so they are already in place if the worker finishes
		// quickly.
		this.tasks = tasks;
		worker.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				onPropertyChange(event);
			}
		});
		worker.execute();
		return worker;
	}

	/**
	 * Perform a tasks on the event, based on the event property name.
	 *
	 * @param event the event
	 */
	private void onPropertyChange(PropertyChangeEvent event) {
		// The bar text reads "value / max items", for example "3 / 10 items".
		if ("progress_value".equals(event.getPropertyName())) {
			final int value = (Integer) event.getNewValue();
			progressBar.setValue(value);
			progressBar.setString(value + " / " + progressBar.getMaximum() + " items");
		} else if ("precalc_done".equals(event.getPropertyName())) {
			progressBar.setIndeterminate(false);
		} else if ("progress_max".equals(event.getPropertyName())) {
			// Until this event arrives, value events are measured against the bar's default
			// maximum of 100.
			final int max = (Integer) event.getNewValue();
			progressBar.setMaximum(max);
		}
		else if ("task_done".equals(event.getPropertyName()) || WindowUtils2.isDoneEvent(event)) {
			runTasks();
		}
	}

	/**
	 * Runs the tasks in array order on the calling thread. A null array is skipped, but a null
	 * element throws NullPointerException.
	 */
	private void runTasks() {
		if (this.tasks != null) {
			for (final Runnable runnable : tasks) {

				runnable.run();
			}
		}
	}

	/**
	 * Cancel the current worker.
	 */
	protected final void cancel() {
		// Only records the flag; the worker keeps running.
		cancelled = true;
	}

	/**
	 * @return true, if the current worker has been cancelled
	 */
	private boolean isCancelled() {
		return cancelled;
	}

	/**
	 * Set the maximum progress value for the progress bar.
	 *
	 * @param max the max value
	 */
	private void setProgressMax(int max) {
		// Same effect as a "progress_max" event.
		progressBar.setMaximum(max);
	}

	/**
	 * Set the current progress value for the progress bar.
	 *
	 * @param value the new progress value
	 */
	private void setProgressValue(int value) {
		progressBar.setValue(value);
		progressBar.setString(value + " / " + progressBar.getMaximum() + " items");
	}

	/**
	 * Shows the panel before starting the worker. The tasks from an earlier start() call are kept.
	 */
	private void showAndRun() {
		setVisible(true);
		worker.execute();
	}
}
