package solvato;

import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject;

/**
 * Copies the text of the search field of the
 * IntelligentGroupSelectionObject into its query object
 *
 */
public final class SearchQueryListener implements Refreshable2 {

	private IntelligentGroupSelectionObject igso;

	public SearchQueryListener(IntelligentGroupSelectionObject _igso) {
		igso = _igso;
	}
	
	@Override
	public final void refresh() {
		// Copies the whole field text on each refresh, replacing any earlier query value.
		igso.queryObject.setValue(igso.tf_searchQuery.getText());
	}

}
