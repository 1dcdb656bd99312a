/*
 * Whenever the end date picker fires an action, stores its date as the upper value of the
 * selection object's query object.
 */
package solvato;

import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class DateToListener implements ActionListener{

	private IntelligentGroupSelectionObject igso;

	public DateToListener(IntelligentGroupSelectionObject _igso) {
		igso = _igso;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		//inidicate the change event in the query object
		igso.queryObject.setValueTo(igso.datePicker_To.getDate());
	}

}
