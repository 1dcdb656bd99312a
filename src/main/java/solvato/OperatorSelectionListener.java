/*
 * Copies the logical operator chosen in the selection object's operator combo box into its query
 * object, then asks the selection object to refresh which input elements are shown.
 */
package solvato;

import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject;
import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject.OperatorEnum;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listens to elements in the comboBox containing different logical operators
 */
public final class OperatorSelectionListener implements ItemListener {

	private IntelligentGroupSelectionObject igso;

	public OperatorSelectionListener(IntelligentGroupSelectionObject _igso) {
		igso = _igso;
	}

	@Override
	public final void itemStateChanged(ItemEvent event) {
		OperatorEnum selOper;
		// A null selection or an item that is not an OperatorEnum returns early and leaves the
		// query unchanged.
		if(igso.cb_operators.getSelectedItem()!=null && igso.cb_operators.getSelectedItem() instanceof OperatorEnum)
			{selOper = (OperatorEnum)igso.cb_operators.getSelectedItem();}
		else
			{return;}
		
		igso.queryObject.setOperatorEnum(selOper);
		
		// Visibility is refreshed only after the operator has been stored.
		igso.updateElementVisibility();
		
	}
}
