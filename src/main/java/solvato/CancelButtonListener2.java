package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * special action listener for the cancel button
 */
final class CancelButtonListener2 implements ActionListener {

	private IntelligentGroupDialog igd;

	CancelButtonListener2(IntelligentGroupDialog _igd) {
		igd = _igd;
	}

	/**
	 * Closing is left to the dialog's cancel, which only disposes it.
	 */
	@Override
	public final void actionPerformed(ActionEvent arg0) {
		/* simple, the GUI knows itself how to cancel */
		igd.cancel();
	}
	
}
