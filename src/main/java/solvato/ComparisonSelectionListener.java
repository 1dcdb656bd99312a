/*
 * Copies the comparison chosen in the selection object's comparison combo box into its query
 * object, then asks the selection object to refresh which of its input elements are shown.
 */
package solvato;

import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject;
import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject.ComparisonEnum;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listens to elements in the comboBox containing different comparisons
 *
 */
public final class ComparisonSelectionListener implements ItemListener {

	private IntelligentGroupSelectionObject igso;

	public ComparisonSelectionListener(IntelligentGroupSelectionObject _igso) {
		igso = _igso;
	}

	@Override
	public final void itemStateChanged(ItemEvent event) {
		IntelligentGroupSelectionObject.ComparisonEnum selComp;
		// A null selection or an item that is not a ComparisonEnum returns early, so neither the
		// query nor the visibility changes.
		if(igso.cb_comparison.getSelectedItem()!=null && igso.cb_comparison.getSelectedItem() instanceof ComparisonEnum)
			{selComp = (ComparisonEnum)igso.cb_comparison.getSelectedItem();}
		else
			{return;}
		
		igso.queryObject.setComparisonEnum(selComp);
		
		// Visibility is refreshed only after the new comparison has been stored.
		igso.updateElementVisibility();
		
	}
	
	

}
