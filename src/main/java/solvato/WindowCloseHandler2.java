/*
 * Calls exit on StartupTimer's shared instance when the user tries to close the window, for
 * example with its close button.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseHandler2 extends WindowAdapter {
	private ActivationDialog2 owner;
	WindowCloseHandler2(ActivationDialog2 owner){
	}
	public final void windowClosing(WindowEvent ev){
		StartupTimer.getInstance().exit();
	}
}
