/*
 * Sends the window's close request to FaCheckerFrame.handleWindowClosing, which chooses between
 * background cleanup and an immediate exit.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseAdapter2 extends WindowAdapter{

	WindowCloseAdapter2(FaCheckerFrame frame){
		this.frame=frame;
	}
	
	FaCheckerFrame frame;
	
	public final void windowClosing(WindowEvent e){
		this.frame.handleWindowClosing();
	}
	
	
}
