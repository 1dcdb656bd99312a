/*
 * Action listener that opens a new SplashWindow3 each time its action fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenWindowListener implements ActionListener {
	private MainWindow2 owner;
	
	OpenWindowListener(MainWindow2 w){
		
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		new SplashWindow3();
	}

}
