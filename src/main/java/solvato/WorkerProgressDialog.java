package solvato;

import javax.swing.JFrame;
import javax.swing.JProgressBar;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingworker.SwingWorker;

/**
 * A progress window for a background worker, with a message, a progress bar,
 * a cancel button and an OK button shown when finished.
 */
public final class WorkerProgressDialog extends AbstractProgressWindow {

	/** The dialog title. */
	private String title;

	/** The message to be displayed to the user. */
	private String message;

	private ActionButton cancelButton;

	private ActionButton okButton;

	private HeaderLabel messageLabel;

	public WorkerProgressDialog(SwingWorker worker, String title, String message) {
		super(worker);
		this.title = title;
		this.message = message;
		init();
	}

	public WorkerProgressDialog(SwingWorker worker, JFrame owner, String title, String message) {
		super(worker, owner);
		this.title = title;
		this.message = message;
		init();
	}

	@Override
	protected final void buildUi() {
		setTitle(title);
		messageLabel = new HeaderLabel(message);
		progressBar = new JProgressBar(JProgressBar.HORIZONTAL);
		// Look and feels that support size variants read this client property and draw a smaller
		// bar.
		progressBar.putClientProperty("JComponent.sizeVariant", "mini");
		progressBar.setIndeterminate(true);
		cancelButton = new CloseButton();
		cancelButton.addActionListener(new DialogCancelListener(this));
		okButton = new ActionButton("OK");
		// Hidden until setStatus() swaps it in for the close button.
		okButton.setVisible(false);
		I18nManager2.getInstance().translateButton(okButton, "general/jbutton[@id='ok']");
		okButton.addActionListener(new OkListener(this));
		// With hidemode 2, hidden components take zero size and zero gaps, so the close and OK
		// buttons swap without leaving empty space.
		setLayout(new MigLayout("hidemode 2", "[fill,grow][]", "[][]"));
		add(messageLabel, "");
		add(progressBar, "newline");
		add(cancelButton, "");
		add(okButton, "");
		// Sizes the window for the initial state, with the bar and close button showing.
		pack();
	}

	/**
	 * Does nothing.
	 */
	public final void cancel()
	{
	}
	
	/**
	 * Just close the dialog in response to pressing okButton.
	 */
	public final void ok() {
		// Releases the window; it is not reused afterwards.
		dispose();
	}

	/**
	 * Shows the final status message with only the OK button.
	 *
	 * @param status the status message
	 */
	public final void setStatus(String status) {
		// The window is hidden while its components change. It is then repacked so its size fits
		// the status text and OK button before it is shown again.
		setVisible(false);
		progressBar.setVisible(false);
		cancelButton.setVisible(false);
		okButton.setVisible(true);
		messageLabel.setText(status);
		pack();
		setVisible(true);
	}
}
