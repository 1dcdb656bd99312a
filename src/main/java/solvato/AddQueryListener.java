package solvato;

import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listen to the add item button
 * add action is handeled in the igso object 
 */
public final class AddQueryListener implements ActionListener {

	private IntelligentGroupSelectionObject igso;

	public AddQueryListener(IntelligentGroupSelectionObject _igso) {
		igso = _igso;
	}
	
	@Override
	public final void actionPerformed(ActionEvent arg0) {
		// The adding itself is left to the selection object.
		igso.addQuery();
	}

}
