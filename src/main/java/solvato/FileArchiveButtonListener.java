package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the archive popup just below the header button. States are set here and computed again in
 * popupMenuWillBecomeVisible, which applies the playlist-mode rules to special groups.
 */
final class FileArchiveButtonListener implements ActionListener {
	private FileArchivePanel2 parent;

	FileArchiveButtonListener(final FileArchivePanel2 _parent) {
		parent = _parent;
	}

	/**
   * Show the popup menu below the header button.
   */
	@Override
	public final void actionPerformed(final ActionEvent e) {
		// Get instance of popup menu
		FileArchivePopupMenu fileArchivePopupMenu = FileArchivePopupMenu
				.getInstance(parent.controller);

		// Update menu items
		fileArchivePopupMenu.updateStateForSelection();

		// Show it below the header button
		fileArchivePopupMenu.show(parent,
				parent.headerButton.getX(),
				parent.headerButton.getY()
						+ parent.headerButton.getHeight());
	}
}
