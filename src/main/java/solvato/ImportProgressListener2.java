/*
 * Turns the property events fired by a running BpmProfiImporter into updates of a
 * BpmDirectoryPage's progress bar and log, and finishes the import on task_done. precalc_done,
 * progress_max and progress_value drive the bar, and progress_max and progress_value must carry
 * Integer values. task.logging must carry String lines, and any other event name is ignored.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JOptionPane;

final class ImportProgressListener2
        implements PropertyChangeListener {

    private BpmProfiImporter worker;
    private BpmDirectoryPage page;


    ImportProgressListener2( BpmDirectoryPage page , BpmProfiImporter worker ) {
        this.page = page;
        this.worker = worker;
    }

    public final void propertyChange(PropertyChangeEvent event) {
        String propertyName = event.getPropertyName();

        if ( propertyName.equals(  "precalc_done" ) ) {
            page.progressBar.setIndeterminate ( false );
        } else if ( propertyName.equals( "progress_max" ) ) {
            int total = (Integer) event.getNewValue();
            page.progressBar.setMaximum(total);
        } else if ( propertyName.equals("progress_value")) {
            int done = (Integer) event.getNewValue();
            page.progressBar.setValue ( done  );
        } else if (propertyName.equals( "task_done" ) ) {
            page.settings.getImportButton().setEnabled( true );
            DatabaseImporterPanel.shutdownEngine();

            int importedFiles = worker.getImportedCount();
            // The total is read back from the progress bar, so it is whatever progress_max last
            // set; for example, a maximum of 120 with 115 imported gives 5 missed files.
            int totalFiles = page.progressBar.getMaximum();
            int missedFiles = totalFiles - importedFiles;
            String message = null;
            // Only zero missed files gives the message without a count.
            if ( missedFiles==0 ) {
                message = "<html><div style=\"width: 300px;\">The filearchive of BPM-Studio was <b>successfully</b> imported into the filearchive of SolvaTo. <br><br>" +
                        "<p>Now close the importer tool and start SolvaTo to use the imported filearchive.</p><p>Happy Mixing!</p></div></html>";
            } else {
                message = "<html><div style=\"width: 300px;\">The filearchive of BPM-Studio was <b>successfully</b> imported into the filearchive of SolvaTo. <br>Attention: " + missedFiles + " files couldn't not be imported. <br>" +
                        "<p>Now close the importer tool and start SolvaTo to use the imported filearchive.</p><p>Happy Mixing!</p></div></html>";
            }


            JOptionPane.showMessageDialog( page.settings, message , "Importing successful" , JOptionPane.INFORMATION_MESSAGE );

        } else if ( propertyName.equals("task.logging" ) ) {
            String line = (String) event.getNewValue();
            // Every line is added after a newline, so the log begins with an empty line, and the
            // whole text is rebuilt on each event.
            page.logArea.setText ( page.logArea.getText() + "\n" + line );
        }
    }
}
