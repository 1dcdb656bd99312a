package solvato;

import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listens to the meter combo box and stores the selected meter in the query object
 */
public final class MeterSelectionListener implements ItemListener {

	private IntelligentGroupSelectionObject igso;

	public MeterSelectionListener(IntelligentGroupSelectionObject _igso) {
		igso = _igso;
	}

	@Override
	public final void itemStateChanged(ItemEvent event) {
		// Stores the selected item unconverted. It fires on deselect and select, writing the same
		// value twice.
		igso.queryObject.setValue(igso.cbox_meter.getSelectedItem());
	}

}
