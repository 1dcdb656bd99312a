/*
 * Asks for an export file and writes the keymap panel's current table mapping to it through the
 * action registry, then records that file as the last user key mapping; a null choice does
 * neither.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class ExportKeymapListener implements ActionListener {

    private KeymapPanel activePanel;

    ExportKeymapListener(KeymapPanel keymapPanel) {
        this.activePanel = keymapPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        KeymapExportChooser exportChooser = KeymapExportChooser.getInstance();
        File file;
        if ((file = exportChooser.chooseFileDefault()) != null) {
            ActionRegistry3.getInstance().writeKeymap(this.activePanel.getTableModel().getMapping(), file);
            SystemPreferences.getInstance().setLastUserKeyMapping(file);
        }
    }
}
