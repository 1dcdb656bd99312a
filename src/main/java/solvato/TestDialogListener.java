package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TestDialogListener implements ActionListener {
	
	// enclosing instance
	private MusicCheckerFrame dialog;

	// ------------------------------------------------------------------
	TestDialogListener(MusicCheckerFrame dialog) {
		this.dialog = dialog;
	}

	// ------------------------------------------------------------------
	@Override
	public final void actionPerformed(ActionEvent e) {
		// Forwards the click to the frame's chooseDirectory(). This listener keeps no state of its own.
		dialog.chooseDirectory();
        }
}
