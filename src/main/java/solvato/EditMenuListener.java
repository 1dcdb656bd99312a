/*
 * Maps the action command of an edit-menu item to a call on the EditActions target it was built
 * with.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditMenuListener implements ActionListener {

	private EditActions target;
	
	EditMenuListener(EditActions target) {
		this.target=target;
	}
	/**
	 * process the EditMenuActions
	 */
	public final void actionPerformed(ActionEvent ev) {
		String cmd = ev.getActionCommand();
		// The empty statement swallows undo so it reaches no later branch. Delete clears the
		// selection by replacing it with an empty string, and unknown commands do nothing.
		if (cmd.equals("undo"));
		else if (cmd.equals("copy"))
			target.copy();
		else if (cmd.equals("cut"))
			target.cut();
		else if (cmd.equals("delete"))
			target.replaceSelection("");
		else if (cmd.equals("insert"))
			target.paste();
		else if (cmd.equals("select_all"))
			target.selectAll();
	}
	
}
