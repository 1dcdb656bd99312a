/*
 * Sends the console's input text as a command to the native audio player, shows the returned text
 * in the output area, then puts focus back on the input.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DebugButtonListener implements ActionListener {
	    
	private DebugConsoleFrame console;
	
	DebugButtonListener(DebugConsoleFrame console) {
		this.console = console;
	}
		
	public final void actionPerformed(ActionEvent e) {
		console.outputArea.setText(NativeAudioPlayer.command(console.inputArea.getText()));
		console.inputArea.requestFocus();
	}

}
