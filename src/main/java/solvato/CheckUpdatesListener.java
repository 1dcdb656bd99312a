package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CheckUpdatesListener implements ActionListener {

	/*
	 * Constructor
	 */
	CheckUpdatesListener(UpdateWindow w) {
		this.window = w;
	}
	
	/** 
	 * The user clicked check for updates...
	 */
	public final void actionPerformed(ActionEvent e) {
		// Reads sparkle at click time, so every click asks the library for a fresh check.
		this.window.sparkle.library.fire_check_for_updates();
	}
	

	/* member variables */
	private UpdateWindow window;

}
