/*
 * On window closing, calls cleanup on the owning UpdateWindow's WinSparkle library before the
 * frame exits.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class UpdateWindowCloseListener extends WindowAdapter {

	/*
	 * Constructor
	 */
	UpdateWindowCloseListener(UpdateWindow w) {
		super();
		this.window = w;
	}
	
	@Override
	public final void windowClosing(WindowEvent e) {
		this.window.sparkle.library.cleanup();
	}
	
	/* member variables */
	private UpdateWindow window;
	
}
