package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The listener that restarts the application.
 *
 */
final class RestartActionListener implements ActionListener {
	// reference
	private IPodUploadDialog owner;
    
	RestartActionListener( IPodUploadDialog owner ) {
		this.owner = owner;
	}

	/**
	 * This button sits in the footer shown while Bonjour is being checked or missing.
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		// restart app
		MainWindow2.getInstance().restartApplication();
	}

}
