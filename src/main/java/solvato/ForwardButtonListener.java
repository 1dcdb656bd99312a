/*
 * Sends the fixed command SetReverse(1,false) to the native audio player, shows its reply in the
 * console output, and returns focus to the input.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardButtonListener implements ActionListener {

	private DebugConsoleFrame console;

	ForwardButtonListener(DebugConsoleFrame console) {
		this.console = console;
	}

	public final void actionPerformed(ActionEvent e) {
		console.outputArea.setText(NativeAudioPlayer.command("SetReverse(1,false)"));
		console.inputArea.requestFocus();
	}

}
