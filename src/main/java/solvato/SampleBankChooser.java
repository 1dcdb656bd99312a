/*
 * Lets the user pick a sample bank file and then loads it into the owning SamplerWidget. The
 * dialog runs in doInBackground, starting at the bank path last remembered for the owner's
 * bankIndex, or at the default sample directory when none is remembered. The chosen file is kept
 * in bankFile. done runs afterwards on the Swing event thread: there the bank is loaded, and only
 * a successful load updates the remembered path and the owner's bankFile.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.filechooser.FileNameExtensionFilter;

import org.jdesktop.swingworker.SwingWorker;

final class SampleBankChooser extends SwingWorker {
    private File bankFile;
    private SamplerWidget owner;

    SampleBankChooser(SamplerWidget player) {
        owner = player;
    }

    protected final Object doInBackground() {
        File fileToSelect;
        // Each bankIndex has its own remembered path; a null or empty entry falls back to the
        // default sample directory.
        String lastBankFilepath = SystemPreferences.getInstance().getSamplePlayerLastSampleBank(owner.bankIndex);
        if ((lastBankFilepath != null) && lastBankFilepath.length() > 0) {
            fileToSelect = new File(lastBankFilepath);
        } else {
            fileToSelect = new File(SystemPreferences.getInstance().getSamplePlayerDefaultSampleDir());
        }
        SampleDirectoryChooser chooser = SampleDirectoryChooser
                .getInstance(
                        fileToSelect);
        chooser.directory = fileToSelect;
        // The dialog is parented on the owner's frame and opens at the starting file. Only files
        // matching the USB filter type are offered.
        FileChooser fileChooser = new FileChooser(owner.frame, chooser.directory, false, false);
        fileChooser
                .setFileFilters(new FileNameExtensionFilter[] {
                        FileFilterType.USB.filter
                });
        File[] selectedFiles = fileChooser.showOpenDialog();
        // A cancelled or empty selection leaves bankFile null, so done does nothing.
        if ((selectedFiles != null) && (selectedFiles.length > 0)) {
            bankFile = selectedFiles[0];
        } else {
            bankFile = null;
        }
        return Boolean.valueOf(true);
    }

    @Override
    protected final void done() {

        if (bankFile != null) {
            // A bank that fails to load leaves both the preference and the owner's current bank
            // file unchanged.
            if (owner.loadBankFile(bankFile)) {
                owner.preferences.setSamplePlayerLastSampleBank(bankFile, owner.bankIndex);
                // Remember last bank file for user
                owner.bankFile = bankFile;
            }
        }
    }
}
