package solvato;

import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Genre selection listener. Reads selected Genre from combo box
 * and updates the corresponding textField.
 */
public final class GenreSelectionListener implements ItemListener {

	private IntelligentGroupSelectionObject igso;

	public GenreSelectionListener(IntelligentGroupSelectionObject _igso) {
		igso = _igso;
	}

	@Override
	public final void itemStateChanged(ItemEvent event) {
		// Writes only into the search text field; the query object is not touched here.
		igso.tf_searchQuery.setText(igso.cb_genres.getSelectedItem().toString());
	}

}
