/*
 * Exports the file archive in two stages. The background step blocks while a save dialog for the
 * archive format runs on the event thread. done() then starts an ArchiveExportTask behind a
 * progress dialog if a file was chosen. The chosen file passes between the stages through slot 0
 * of the array given by the caller, so that array needs at least one element.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.jdesktop.swingworker.SwingWorker;

//========== ExportFileChooserWorker
final
class ExportFileChooserWorker
extends SwingWorker
{

    private File[] outputFiles;
    private FileArchivePanel owner;

    ExportFileChooserWorker(FileArchivePanel owner, File[] outFiles)
    {
        this.owner = owner;
        //
        // Pass a reference to our outputFile fields to this worker
        outputFiles = outFiles;
    }


    protected final Object doInBackground()
    {

        try
        {
            // Swing dialogs must run on the event thread, but this method runs on a worker thread.
            // Waiting with invokeAndWait makes sure outputFiles[0] is written before the method
            // returns and done() reads it.
            SwingUtilities.invokeAndWait(new Runnable()
            {
                public void run()
                {
                    FileChooser chooser = new FileChooser(SwingUtilities.getWindowAncestor(owner), SystemPreferences.getInstance()
                            .getLastSaveDirectory(), true, false);
                    chooser.setDialogTitle(owner.messages.getText("filearchive/dialogs/filechooser[@id='export_filearchive']/title"));
                    chooser.setFileFilters(new FileNameExtensionFilter[]{FileFilterType.UFA.filter});
                    chooser.setApproveButtonText(owner.messages.getText("setup/keymap/fc_export/jbutton[@id='export']/text"));
                    chooser.setApproveButtonToolTipText(owner.messages.getText("setup/keymap/fc_export/jbutton[@id='export']/tt"));
                    chooser.setSelectionMode(0);
                    chooser.showSaveDialog();
                    outputFiles[0] = chooser.getSelectedFileWithExtension();
                }
            });
        }
        catch (InterruptedException e)
        {
            // Restores the interrupt flag. outputFiles[0] then keeps its earlier value, and done()
            // acts on that.
            Thread.currentThread().interrupt();
        }
        catch (InvocationTargetException e)
        {
            // An exception from the dialog code is rethrown, so the worker ends in failure;
            // SwingWorker still calls done() afterwards.
            throw new RuntimeException(e.getCause());
        }
        return true;
    }


    protected final void done()
    {
        // A null slot, for instance when the chooser returned no file, skips the export.
        if (outputFiles[0] != null)
        {
            // Instantiate the ArchiveExportTask (internal)
            ArchiveExportTask exportTask = new ArchiveExportTask(outputFiles[0]);
            // Pass in a ProgressDialog and execute the task
            String title = owner.messages.getText("filearchive/dialogs/dialog[@id='export_filearchive']/title");
            String message = owner.messages.getText("filearchive/dialogs/dialog[@id='export_filearchive']/message");
            ProgressDialog3 progress = new ProgressDialog3(exportTask, MainWindow2
                    .getInstance(), title, message);
            progress.showAndRun(new Runnable[0]);
        }
    }

}
