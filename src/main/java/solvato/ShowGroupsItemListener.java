/*
 * Stores the show-groups-and-subgroups flag from a toggle, then refreshes every group and
 * reselects the row that was selected before.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listens to the ShowGroupsButton.
 * <p>
 * Updates the setting, refreshes the groups and restores
 * the selected row afterwards.
 */
final class ShowGroupsItemListener implements ItemListener {

    private FileArchiveTreePanel view;

    ShowGroupsItemListener(FileArchiveTreePanel v) {
        this.view = v;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        boolean showSubgroups = e.getStateChange() == ItemEvent.SELECTED;
        view.archiveSettings.fa_setShowGroupAndSubgroups(showSubgroups);

        // Without a table model only the setting changes and no refresh runs.
        if (AppContext.getInstance().getTableModel() != null) {

            // The row index is read before the refresh, and the restorer selects the same index
            // afterwards, so the row number comes back even if a different group now sits at that
            // position.
            int selection = AppContext.getInstance().getTableModel().getSelectedRow();
            
            NodeSelectionRestorer r = new NodeSelectionRestorer(this, selection);
            AppContext.getInstance().refreshAllGroups(false, false, new Runnable[]{r});
        }
    }
}
