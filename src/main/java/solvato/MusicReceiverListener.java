package solvato;

import com.solvato.main.ListsEnum;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Enables or disables downloading when the receiving list changes.<br>
 *
 */
final class MusicReceiverListener implements ItemListener {
	// references
	private IPodUploadDialog owner;

	MusicReceiverListener( IPodUploadDialog owner ) {
		this.owner = owner;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		// if none => stop downloader; else check and start downloader
        boolean enable = owner.receiverCombo.getSelectedItem() != ListsEnum.LIST_NONE;
        // This runs for both the deselect and the select event of one change. Both read the
        // current selection, so both pass the same flag.
        owner.setDownloadEnabled(enable);
	}

}
