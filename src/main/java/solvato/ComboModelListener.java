/*
 * Keeps a FileComboBox's stored list in step with its model. Each add, remove or content change
 * ends in configureUi, which sorts the items and saves them to the combo's file.
 */
package solvato;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

final class ComboModelListener implements ListDataListener {

	private FileComboBox combo;

	ComboModelListener(FileComboBox combo) {
		this.combo = combo;
	}

	@Override
	public final void intervalAdded(ListDataEvent listDataEvent) {
		combo.configureUi();
	}

	@Override
	public final void intervalRemoved(ListDataEvent listDataEvent) {
		combo.configureUi();
	}

	@Override
	public final void contentsChanged(ListDataEvent listDataEvent) {
		String selected = (String) combo.getSelectedItem();
		// A selection typed into the editor that is not yet an item is added first, so the new
		// entry is part of the list that configureUi sorts and saves.
		if (selected != null && !combo.model.getItems().contains(selected)) {
			combo.addItem(selected);
		}
		combo.configureUi();
	}

}
