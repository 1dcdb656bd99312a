/*
 * Listens to the import task. When the "task_done" property fires, it closes the importer dialog,
 * reads the task's Boolean result and shows an error dialog if the result is not true.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

final class ImportTaskListener implements PropertyChangeListener  {

  private FilearchiveImporterPanel panel;
  private ArchiveImportTask task;

  // ------------
  // Constructor
  // ------------
  ImportTaskListener(FilearchiveImporterPanel panel, ArchiveImportTask task) {
    this.panel=panel;
    this.task=task;
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
     // Every other property change from the task is ignored.
     if(evt.getPropertyName().equals("task_done")) {
        // The import task is finished, close dialog
        panel.dialog.dispose();
        // Stays false when get throws, so an interrupted or failed task is reported like an
        // unsuccessful one.
        boolean success = false;

        try {
          // Called only after "task_done", so get is expected to return the finished result.
          success = (Boolean) task.get();
        }
        catch (InterruptedException ignore) {
          panel.logger.log(Level.WARNING,"",ignore);
        }
        catch (ExecutionException e) {
          panel.logger.log(Level.WARNING,"",e);
        }

        // The error texts come from ConfigResolver.
        if(success == false) {
          // Show error message and exit
          final ConfigResolver res   = ConfigResolver.getInstance();
          String errorTitle                			= res.getText("filearchive/dialogs/jdialog[@id='filearchive_importer_error']/title");
          String errorMsg                 			= res.getText("filearchive/dialogs/jdialog[@id='filearchive_importer_error']/message");
          DialogUtil.showError(panel.dialog,errorMsg,errorTitle);
        }
     }
  }

}	// CLASS END
