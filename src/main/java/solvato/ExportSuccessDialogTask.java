/*
 * Runnable that waits for a CSV export task to finish and, if it completed without throwing, shows
 * the success text in a dialog on the first application frame. Any exception, including
 * interruption, is caught and nothing is shown.
 */
package solvato;

import javax.swing.JFrame;

//===== ExportSuccessDialogTask
final
class ExportSuccessDialogTask
implements Runnable
{

    private CsvExportTask       exportTask;
    private FileArchivePanel owner;

    ExportSuccessDialogTask(FileArchivePanel panel, CsvExportTask task)
    {
        owner = panel;
        //
        exportTask = task;
    }

    public final void run()
    {
        try
        {
            // If there were no errors while exporting ...
            exportTask.get();

            // Pop up a dialog to show success message
            String title = owner.messages.getText("filearchive/dialogs/dialog[@id='export_filearchive_to_csv_succ_true']/title");

            String message = owner.messages.getText("filearchive/dialogs/dialog[@id='export_filearchive_to_csv_succ_true']/message");
            MessageBoxes.showQuestion(JFrame.getFrames()[0], message, title);
        } catch (Exception e)
        {
        }
    }

}
