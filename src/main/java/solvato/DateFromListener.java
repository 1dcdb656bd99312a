/*
 * Whenever the start date picker fires an action, stores its date as the lower value of the
 * selection object's query object.
 */
package solvato;

import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class DateFromListener implements ActionListener{

	private IntelligentGroupSelectionObject igso;

	public DateFromListener(IntelligentGroupSelectionObject _igso) {
		igso = _igso;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		//inidicate the change event in the query object
		igso.queryObject.setValueFrom(igso.datePicker_From.getDate());
	}

}
