/*
 * Forwards an action on the dialog's OK button to IntelligentGroupDialog.ok.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkButtonListener implements ActionListener {

	
	private IntelligentGroupDialog igd;

	OkButtonListener(IntelligentGroupDialog _igd) {
		igd = _igd;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		igd.ok();
	}

}
