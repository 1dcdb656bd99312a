/*
 * Relays every list-model event, whether add, remove or change, to the dialog's
 * updateDownloadCount, so the count label and the Clear button follow the file list's contents.
 */
package solvato;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Updates the dialog's download count whenever the list changes.
 *
 */
final class ListCountListener implements ListDataListener {
	// reference
	private IPodUploadDialog owner;
	private FileArchiveList list;
    
	ListCountListener(FileArchiveList list, IPodUploadDialog owner) {
        this.owner = owner;
    }

	@Override
	public final void intervalAdded(ListDataEvent e) {
		owner.updateDownloadCount();
	}

	@Override
	public final void intervalRemoved(ListDataEvent e) {
		owner.updateDownloadCount();
	}

	@Override
	public final void contentsChanged(ListDataEvent e) {
		owner.updateDownloadCount();
	}

}
