/*
 * Builds the add menu from configuration, sets which items are enabled from the group selected in
 * the archive tree, and sends a chosen item to the matching FileArchivePanel action by the item's
 * component name. configureMenu runs once in the constructor, and updateForSelection must be
 * called before the menu is shown, as AddButton2 does. The owning button's proOnly flag turns off
 * the intelligent-group and CD items and adds a notice to their labels.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

final class AddPopupMenu extends BasePopupMenu implements ActionListener {

    private static String KEY_ADD_FILES = "add_files";    //$NON-NLS-1$
    private static String KEY_ADD_ITUNES_PLAYLISTS = "add_itunes_playlists";    //$NON-NLS-1$
    private static String KEY_ADD_M3U_PLAYLISTS = "add_m3u_playlists";    //$NON-NLS-1$
    private static String KEY_ADD_DIR = "add_dir";    //$NON-NLS-1$
    private static String KEY_ADD_CD = "add_cd"; //$NON-NLS-1$
    private static String KEY_NEW_INTELLIGENT_GROUP = "new_intelligent_group";    //$NON-NLS-1$
    
    AddButton2 button;

    public AddPopupMenu(AddButton2 button) {
        super();
        this.button = button;
        // configureMenu reads button.proOnly, so the field has to be assigned before this call.
        configureMenu();
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        Component item = (Component) actionEvent.getSource();
        // Dispatch depends on the item's component name matching a KEY_ constant or "new_group"; a
        // null name passes the KEY_ checks but throws a NullPointerException at name.equals.
        String name = item.getName();
        // The popup is closed before dispatch, whichever item was chosen.
        setVisible(false);
        if(KEY_ADD_FILES.equals(name)) {
            FileArchivePanel.getInstance().startBackgroundJob();
        } else
        if(KEY_ADD_ITUNES_PLAYLISTS.equals(name)) {
            FileArchivePanel.getInstance().showGroupDialog(true);
        } else
        if(KEY_ADD_M3U_PLAYLISTS.equals(name)) {
            FileArchivePanel.getInstance().runGroupJob(true);
        } else
        if(KEY_ADD_CD.equals(name)) {
            FileArchivePanel.getInstance().refreshTable();
        } else
        if(KEY_ADD_DIR.equals(name)){
            FileArchivePanel.getInstance().importFromChooser();
        } else
        if(name.equals("new_group")) {
            FileArchivePanel.getInstance().addNewGroup();
        } else
        if(name.equals(KEY_NEW_INTELLIGENT_GROUP)) {
        	FileArchivePanel.getInstance().openNewGroupDialog();
        }


    }



    private void configureMenu() {
    	ConfigResolver.getInstance().buildPopupMenu("filearchive/tree/popupmenu[@id='add_button']", this, this);		    

    	// In pro-only mode the two pro features stay in the menu but are disabled, with
    	// PRO_ONLY_MESSAGE added to their text; if a lookup returns null, only the label change is
    	// skipped and the item is still disabled by name.
    	if(button.proOnly) {
    		JMenuItem item = ConfigLookup.getInstance().findMenuItem(this, KEY_NEW_INTELLIGENT_GROUP);
    		if(item != null) {
    			item.setText(item.getText() + AddButton2.PRO_ONLY_MESSAGE);
    		}
    		setItemEnabled(KEY_NEW_INTELLIGENT_GROUP, false);
    		item = ConfigLookup.getInstance().findMenuItem(this, KEY_ADD_CD);
    		if(item != null) {
    			item.setText(item.getText() + AddButton2.PRO_ONLY_MESSAGE);
    		}
    		setItemEnabled(KEY_ADD_CD, false);
    	}
    }

    /**
     * For children of ROOT, UNSORTED gets the unsorted state, SEARCH_RESULTS, PLAY_HISTORY and
     * STRUCTURED turn everything off, and any other child gets the search state. A group with no
     * parent gets the default state if it is ROOT and is turned off completely otherwise, and no
     * selection gives the default state. A group nested below a child of ROOT leaves the items as
     * configureMenu set them.
     */
    final void updateForSelection() {
    	Playlist3 group = FileArchivePanel.getInstance().getGroupTree().getSelectedGroup();
        if(group != null) {
        	if(group.getParentId() != null) {
        		if(group.getParentId().equals(SystemGroup.ROOT.getGroupId())) {
        			if(group.getUniqueId().equals(SystemGroup.UNSORTED.getGroupId())) {
        				setUnsortedItemState();
        			} else {
        				if(group.getUniqueId().equals(SystemGroup.SEARCH_RESULTS.getGroupId()) ||
        				   group.getUniqueId().equals(SystemGroup.PLAY_HISTORY.getGroupId()) ||
        				   group.getUniqueId().equals(SystemGroup.STRUCTURED.getGroupId())) {
        						disableAllItems();
        				} else {
        					setSearchItemState();
        				}
        			}
        		}
        	} else {
        		if(!group.getUniqueId().equals(SystemGroup.ROOT.getGroupId()))
        			disableAllItems();
        		else
        			setDefaultItemState();
        	}
        } else {
            setDefaultItemState();
        }

    }


    /**
     * Used for ROOT or no selection: files and CD are off, playlist and directory import are on,
     * and the intelligent group is on only outside pro-only mode.
     */
    final void setDefaultItemState() {
        setItemEnabled(KEY_ADD_FILES, false);
        setItemEnabled(KEY_ADD_ITUNES_PLAYLISTS, true);
        setItemEnabled(KEY_ADD_M3U_PLAYLISTS, true);
        setItemEnabled(KEY_ADD_DIR, true);
        setItemEnabled(KEY_ADD_CD, false);
        setItemEnabled(KEY_NEW_INTELLIGENT_GROUP, !button.proOnly);
    }

    final void disableAllItems() {
    	setItemEnabled(KEY_ADD_FILES, false);
        setItemEnabled(KEY_ADD_ITUNES_PLAYLISTS, false);
        setItemEnabled(KEY_ADD_M3U_PLAYLISTS, false);
        setItemEnabled(KEY_ADD_DIR, false);
        setItemEnabled(KEY_ADD_CD, false);
        setItemEnabled(KEY_NEW_INTELLIGENT_GROUP, false);
    }
    
    /**
     * Unsorted group: M3U playlists and intelligent group are off, and CD is on only outside
     * pro-only mode.
     */
    private void setUnsortedItemState() {
        setItemEnabled(KEY_ADD_FILES, true);
        setItemEnabled(KEY_ADD_ITUNES_PLAYLISTS, true);
        setItemEnabled(KEY_ADD_M3U_PLAYLISTS, false);
        setItemEnabled(KEY_ADD_DIR, true);
        setItemEnabled(KEY_ADD_CD, !button.proOnly);
        setItemEnabled(KEY_NEW_INTELLIGENT_GROUP, false);
    }

    private void setSearchItemState() {
        setItemEnabled(KEY_ADD_FILES, true);
        setItemEnabled(KEY_ADD_ITUNES_PLAYLISTS, true);
        setItemEnabled(KEY_ADD_M3U_PLAYLISTS, true);
        setItemEnabled(KEY_ADD_DIR, true);
        setItemEnabled(KEY_ADD_CD, !button.proOnly);
        setItemEnabled(KEY_NEW_INTELLIGENT_GROUP, !button.proOnly);
    }
    
    /**
     * Every state change looks the item up by name through ConfigLookup, so the KEY_ values must
     * match the names in the configured menu.
     */
    final void setItemEnabled(String itemName, boolean enabled) {
    	ConfigLookup.getInstance().setMenuItemEnabled(this, itemName, enabled);
    }
}
