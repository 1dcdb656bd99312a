/*
 * Empties the dialog's live text area and returns keyboard focus to it so typing can resume at
 * once.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearFieldListener implements ActionListener {

	private VideoMixDialog owner;
	
	ClearFieldListener(VideoMixDialog owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.livetextArea.setText("");
		owner.livetextArea.requestFocus();
	}
	
}
