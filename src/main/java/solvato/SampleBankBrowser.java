/*
 * Lets the user pick a file and saves the sampler's current bank to it, as a SwingWorker.
 * doInBackground shows the save chooser and records the choice. done then writes the bank and, if
 * the save succeeds, remembers the file in the preferences and on the sampler.
 */
package solvato;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Shows a file chooser and saves the sample bank to the chosen file.
 */
final class SampleBankBrowser extends SwingWorker {

    private SamplerWidget playerPanel;
    private File          chosenFile;

    SampleBankBrowser(SamplerWidget playerPanel) {

        this.playerPanel = playerPanel;
    }

    @Override
    protected final Object doInBackground() {

        File startDir = null;

        // The chooser opens at the last saved bank file, or at the preferred default sample folder
        // when there is none yet.
        if (playerPanel.bankFile != null) {

            startDir = playerPanel.bankFile;
        } else {

            startDir = new File(playerPanel.preferences.getSamplePlayerDefaultSampleDir());
        }

        SampleDirectoryChooser sdc = SampleDirectoryChooser.getInstance(startDir);

        JFrame frame = playerPanel.frame;
        FileChooser fc = new FileChooser(frame,
                                                 sdc.directory,
                                                 true,
                                                 false);
        fc.setFileFilters(new FileNameExtensionFilter[] {
                FileFilterType.USB.filter});

        fc.showSaveDialog();
        chosenFile = fc.getSelectedFileWithExtension();

        return true;
    }


    @Override
    protected final void done() {

        // A null choice skips saving entirely.
        if (chosenFile != null) {

            boolean success = SampleBankStore.getInstance().saveBank(playerPanel.sampleBank, chosenFile);

            // Only a successful save updates the remembered bank and its index, so the next browse
            // starts from this file.
            if (success) {

                playerPanel.preferences.setSamplePlayerLastSampleBank(chosenFile, playerPanel.bankIndex);
                playerPanel.bankFile = chosenFile;
            }
        }
    }


}
