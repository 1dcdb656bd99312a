/*
 * When the user asks to close the window, tells the frame to shut down its audio engine.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseHandler extends WindowAdapter {
	
	private MusicCheckerFrame engine;
	
	WindowCloseHandler(final MusicCheckerFrame engine) {
		super();
		this.engine = engine;
	}
	
	public final void windowClosing(final WindowEvent event) {
		engine.shutdownEngine();
	}
}
