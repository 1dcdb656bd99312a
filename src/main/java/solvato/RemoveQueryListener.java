package solvato;

import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action Listener for the button to delete a query field from the dialog.
 * Delete button is handled in the igso class.
 */
public final class RemoveQueryListener implements ActionListener {

	private IntelligentGroupSelectionObject igso;

	public RemoveQueryListener(IntelligentGroupSelectionObject _igso) {
		igso = _igso;
	}
	
	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// Removal is left to the selection object, which removes its own row.
		igso.removeQuery();
	}

}
