/*
 * On click, creates a new MusicCheckerFrame parented to the frame that
 * WindowUtils2.getActiveFrame() returns and makes it visible, so every click opens a separate
 * frame instance.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartMusicCheckerListener implements ActionListener {
	
	// enclosing instance
	private ExtrasPanel owner;

	// -----------------------------------------------------------------------------------
	StartMusicCheckerListener(ExtrasPanel owner) {
		this.owner = owner;
	}

	// -----------------------------------------------------------------------------------
	@Override
	public final void actionPerformed(ActionEvent e) {
		MusicCheckerFrame dialog = new MusicCheckerFrame(WindowUtils2.getActiveFrame());
		dialog.setVisible(true);
	}
}
