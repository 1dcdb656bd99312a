/*
 * Writes the toggle's state into the system preferences as the flag that disables drag and drop in
 * the archive tree.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Disables drag and drop in the FileArchive tree while selected.
 * 
 */
final class DnDDisableListener implements ItemListener {

    @SuppressWarnings("unused")
    private FileArchiveTreePanel view;

    DnDDisableListener(FileArchiveTreePanel v) {  
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        boolean enabled = e.getStateChange() == ItemEvent.SELECTED;
        // A SELECTED event stores true and DESELECTED stores false; nothing else is changed here.
        SystemPreferences.getInstance().fa_setDisableDnDInFATree(enabled);
    }
}
