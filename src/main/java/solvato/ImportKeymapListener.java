/*
 * Lets the user pick a keymap file, loads it into the action registry and refreshes the keymap
 * table so it shows the loaded shortcuts, then stores the file as the last user key mapping.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.filechooser.FileNameExtensionFilter;

final class ImportKeymapListener implements ActionListener {

    private KeymapPanel panel;

    ImportKeymapListener(KeymapPanel keymapPanel) {
        this.panel = keymapPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        KeymapFileChooser fileManager = KeymapFileChooser.getInstance();
        File selectedFile = null;
        // The dialog opens on the chooser's stored directory, takes its labels from the chooser's
        // string source and offers only the UKM filter.
        FileChooser chooser = new FileChooser(WindowUtils2.getActiveFrame(), fileManager.directory, false, false);
        chooser.setDialogTitle(fileManager.strings.getText("setup/keymap/fc_import/jlabel[@id='fc_title']/text"));
        chooser.setFileFilters(new FileNameExtensionFilter[]{FileFilterType.UKM.filter});
        chooser.setSelectionMode(0);
        chooser.setApproveButtonText(fileManager.strings.getText("setup/keymap/fc_import/jbutton[@id='import']/text"));
        chooser.setApproveButtonToolTipText(fileManager.strings.getText("setup/keymap/fc_import/jbutton[@id='import']/tt"));
        // A null array means nothing was chosen; otherwise only the single selected file is used.
        File[] selectedFiles = chooser.showOpenDialog();
        if (selectedFiles != null) {
            selectedFile = chooser.getSelectedFile();
        }

        File fileName = selectedFile;
        // A path that does not exist is ignored, so nothing is loaded or remembered.
        if (selectedFile != null && fileName.exists()) {
            ActionRegistry3.getInstance().loadKeymap(fileName);
            this.panel.keymapTable.updateStripeColors().reload();
            this.panel.keymapTable.configure();
            SystemPreferences.getInstance().setLastUserKeyMapping(fileName);
        }
    }
}
