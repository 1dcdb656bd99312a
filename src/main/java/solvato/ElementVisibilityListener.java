package solvato;

import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Class that listens to a change in the combobox containing different fields to chose from.
 * Used to update the visibility and organization of the input fields in the intelligent group dialog.
 */
public final class ElementVisibilityListener implements ItemListener {

	private IntelligentGroupSelectionObject igso;

	public ElementVisibilityListener(IntelligentGroupSelectionObject _igso) {
		igso = _igso;
	}
	
	@Override
	public final void itemStateChanged(ItemEvent arg0) {
		// itemStateChanged fires for both deselection and selection, so the visibility update runs
		// twice for each change.
		igso.updateElementVisibility();
	}

}
