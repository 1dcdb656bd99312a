package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataListener;

/**
 * Combo box model listing the last used directories from the system preferences.
 */
public final class RecentDirectoryModel implements ComboBoxModel {

	/** The preferences. */
	private SystemPreferences preferences;

	/** The selected item value. */
	private Object selected;

	/**
	 * Instantiates a new recent directory model.
	 */
	public RecentDirectoryModel() {
		// Entries are read from preferences on every getElementAt() call.
		preferences = SystemPreferences.getInstance();
	}

	/* (non-Javadoc)
	 * @see javax.swing.ComboBoxModel#setSelectedItem(java.lang.Object)
	 */
	@Override
	public final void setSelectedItem(Object meter) {
		this.selected = meter;
	}

	/* (non-Javadoc)
	 * @see javax.swing.ComboBoxModel#getSelectedItem()
	 */
	@Override
	public final Object getSelectedItem() {
		return selected;
	}

	/* (non-Javadoc)
	 * @see javax.swing.ListModel#getSize()
	 */
	@Override
	public final int getSize() {
		// The size is always 5, however many directories are stored. Listeners are never kept, so
		// no change events are sent.
		return 5;
	}

	/* (non-Javadoc)
	 * @see javax.swing.ListModel#getElementAt(int)
	 */
	@Override
	public final Object getElementAt(int index) {
		// An existing file maps to its parent directory. A path that does not exist yields a null
		// entry.
		File file = preferences.getLastDirectory(index);
		if (file.exists()) {
			if (file.isFile()) {
				file = file.getParentFile();
			}
			return file;
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see javax.swing.ListModel#addListDataListener(javax.swing.event.ListDataListener)
	 */
	@Override
	public final void addListDataListener(ListDataListener listener) {
	}

	/* (non-Javadoc)
	 * @see javax.swing.ListModel#removeListDataListener(javax.swing.event.ListDataListener)
	 */
	@Override
	public final void removeListDataListener(ListDataListener listener) {
	}
}
