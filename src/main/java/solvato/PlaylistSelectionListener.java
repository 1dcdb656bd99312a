/*
 * Switches the import dialog to the playlist picked in its combo box and refreshes the shown track
 * count.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PlaylistSelectionListener implements ActionListener {
    private ImportDialog dialog;

    private PlaylistSelectionListener(ImportDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent event) {
        int selectedIndex = this.dialog.folderCombo.getSelectedIndex();
        this.dialog.libraryScanner.setSelectedIndex(selectedIndex);
        // Combo indices are taken to match the order of the library's playlist list.
        this.dialog.trackCount = this.dialog.libraryData.unselectedItems.get(selectedIndex).getTracks().size();
        // Clearing the field fires the search listener's removeUpdate, which reapplies the now
        // empty filter unless the hint is showing.
        this.dialog.searchField.setText("");
        this.dialog.searchField.requestFocus();
        this.dialog.folderCombo.requestFocus();
        ImportDialog.updateTrackCount(this.dialog);
    }

    PlaylistSelectionListener(ImportDialog dialog, byte unused) {
        this(dialog);
    }
}
