/*
 * Combo box model that reads recent save directories from the shared system preferences by index.
 * The selection is kept locally.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataListener;

public final class RecentSaveDirectoryModel implements ComboBoxModel {
	private SystemPreferences preferences;
	private Object selected;
	public RecentSaveDirectoryModel() {
		preferences = SystemPreferences.getInstance();
	}

	@Override
	public final void setSelectedItem(Object meter) {
		this.selected = meter;
	}

	@Override
	public final Object getSelectedItem() {
		return selected;
	}

	@Override
	public final int getSize() {
		// The size is fixed, so a combo box asks for indices 0 to 4 no matter how many directories
		// are stored.
		return 5;
	}

	@Override
	public final Object getElementAt(int index) {
		return preferences.getLastSaveDirectory(index);
	}

	@Override
	public final void addListDataListener(ListDataListener listener) {
	}

	@Override
	public final void removeListDataListener(ListDataListener listener) {
	}
}
