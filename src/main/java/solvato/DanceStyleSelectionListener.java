package solvato;

import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Dancestyle selection listener. Reads selected dance style from combo box
 * and updates the corresponding textField.
 */
public final class DanceStyleSelectionListener implements ItemListener {

	private IntelligentGroupSelectionObject igso;

	public DanceStyleSelectionListener(IntelligentGroupSelectionObject _igso) {
		igso = _igso;
	}

	@Override
	public final void itemStateChanged(ItemEvent event) {
		// Writes only into the search text field. The query value is not set by this listener.
		igso.tf_searchQuery.setText(igso.cb_dancestyles.getSelectedItem().toString());
	}

}
