/*
 * Shows the playlist's popup menu when a mouse press or release on the table or its scroll pane
 * counts as a popup trigger. Before showing the menu, a click on the scroll pane itself clears the
 * selection and sets which items are enabled. Row actions are turned off there, and list-wide
 * actions are enabled only if the table has rows. One menu instance belongs to each table and is
 * shown at the event's position within the component that was clicked.
 */
package solvato;

import com.l2fprod.util.OS;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public final class PlaylistPopupListener extends MouseAdapter
{
    private PlaylistPopupMenu editor;
    private AbstractTrackTable table;
    private Component component;
    
    /**
     * Builds the single menu for this table once; every later trigger shows this same instance.
     */
    private PlaylistPopupListener(final AbstractTrackTable table) {
        this.table = table;
        this.editor = new PlaylistPopupMenu(table);
    }
    
    /**
     * Returns true whenever the trigger matched, even if no menu is then shown. The selection is
     * cleared only for a click on the scroll pane, outside the rows.
     */
    private final boolean showPopupIfTriggered(final MouseEvent e) {
        boolean ret = false;
        // Besides the platform's own popup trigger, a right-button event with meta held down on
        // Mac OS also counts.
        if (e.isPopupTrigger() || (SwingUtilities.isRightMouseButton(e) && e.isMetaDown() && OS.isMacintosh())) {
            ret = true;
            if (SwingUtilities.isRightMouseButton(e)) {
                final Component invoker;
                // A scroll-pane invoker means no row was clicked, so nothing row-specific applies.
                if ((invoker = e.getComponent()) instanceof JScrollPane) {
                    this.table.clearSelection();
                    ConfigLookup.getInstance().setItemEnabled(this.editor, "add_files", true);
                    ConfigLookup.getInstance().setItemEnabled(this.editor, "add_dir", true);
                    ConfigLookup.getInstance().setItemEnabled(this.editor, "remove", false);
                    ConfigLookup.getInstance().setItemEnabled(this.editor, "delete", false);
                    ConfigLookup.getInstance().setItemEnabled(this.editor, "edit_id3tags", false);
                    ConfigLookup.getInstance().setItemEnabled(this.editor, "load_pl", false);
                    ConfigLookup.getInstance().setItemEnabled(this.editor, "normalize_group", false);
                    ConfigLookup.getInstance().setItemEnabled(this.editor, "calc_bpm_group", false);
                    // With no rows, select all, remove all and save have nothing to act on, so
                    // they are disabled; otherwise they are enabled.
                    if (this.table.getRowCount() == 0) {
                        ConfigLookup.getInstance().setItemEnabled(this.editor, "select_all", false);
                        ConfigLookup.getInstance().setItemEnabled(this.editor, "remove_all", false);
                        ConfigLookup.getInstance().setItemEnabled(this.editor, "save_pl", false);
                    }
                    else {
                        ConfigLookup.getInstance().setItemEnabled(this.editor, "select_all", true);
                        ConfigLookup.getInstance().setItemEnabled(this.editor, "remove_all", true);
                        ConfigLookup.getInstance().setItemEnabled(this.editor, "save_pl", true);
                    }
                    // Discards any inline edit in progress instead of committing it, since the
                    // selection has just been cleared.
                    this.table.getDefaultEditor(Object.class).cancelCellEditing();
                }
                // The coordinates are relative to the event's component, which is also used as the
                // menu's invoker.
                this.editor.show(invoker, e.getX(), e.getY());
            }
        }
        return ret;
    }
    
    @Override
    public final void mouseReleased(final MouseEvent e) {
        // Both release and press are checked because platforms differ in which of them reports the
        // popup trigger; the return value is not used.
        this.showPopupIfTriggered(e);
    }
    
    @Override
    public final void mousePressed(final MouseEvent e) {
        this.showPopupIfTriggered(e);
    }
    
    private PlaylistPopupMenu getMenu() {
        return this.editor;
    }
}
