/*
 * Escape first clears focused, non-empty live text. Only when there is nothing to clear does it
 * hide the dialog, so a second press then closes it.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class EscapeAction extends AbstractAction {

	private VideoMixDialog owner;

	EscapeAction(VideoMixDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if(owner.livetextArea.hasFocus() && owner.livetextArea.getText().length() > 0) {
			owner.livetextArea.setText("");
		} 
		else {
			owner.setVisible(false);
		}
	}

}
