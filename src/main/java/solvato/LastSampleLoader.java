/*
 * Lets the user pick one sample file from a background worker and hands it to the dialog.
 * doInBackground opens the chooser, and done runs afterwards on the event thread, as SwingWorker
 * always does. done saves the pick as the last sample and passes it to the dialog.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

final class LastSampleLoader extends SwingWorker {
    private SampleSlotDialog owner;

    /**
     * Set inside the chooser callback and read in done. It stays null when no file is picked, so
     * done then changes nothing.
     */
    private File chosenFile;

    LastSampleLoader(SampleSlotDialog sampleSlotDialog) {
        super();
        this.owner = sampleSlotDialog;
    }

    @Override
    protected Object doInBackground() throws Exception {
        String lastFileName;
        File initialFile;
        if ((lastFileName = SystemPreferences.getInstance().getSamplePlayerLastSample()) != null) {
            initialFile = new File(lastFileName);
        } else {

            initialFile = new File("data/samples");

        }

        // invokeAndWait blocks this worker until the chooser closes, so chosenFile is settled
        // before doInBackground returns.
        SwingUtilities.invokeAndWait(() -> {
            FileChooser chooser = new FileChooser(AppContext4.getFrame(), initialFile, false, false);
            File[] selectedFiles;
            if ((selectedFiles = chooser.showOpenDialog()) != null && selectedFiles.length > 0) {
                chosenFile = selectedFiles[0];
            }
        });
        return true;
    }

    @Override
    protected void done() {
        if (chosenFile != null) {
            SystemPreferences.getInstance().setSamplePlayerLastSample(chosenFile);
            owner.setSampleFile(chosenFile);
        }

    }

}
