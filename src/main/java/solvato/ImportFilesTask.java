/*
 * Runnable that opens the shared recursive load chooser with multi-selection enabled. It passes
 * each chosen file to the panel's background import, together with the chooser's recursion flag. A
 * null result from the chooser imports nothing.
 */
package solvato;

import java.io.File;

//===== ImportFilesTask
final
class ImportFilesTask
implements Runnable
{

    private FileArchivePanel         owner;

    
    ImportFilesTask(FileArchivePanel owner)
    {
        this.owner = owner;
    }



    public final void run()
    {
        RecursiveLoadChooser recursiveLoadChooser = RecursiveLoadChooser.getInstance();
        recursiveLoadChooser.setMultiSelectionEnabled(true);
        File[]          chosenFiles;
        if ((chosenFiles = recursiveLoadChooser.chooseFiles(MainWindow2.getInstance())) != null)
        {
           for (File chosenFile: chosenFiles)
           {
                 owner.importFileInBackground(chosenFile, recursiveLoadChooser.isRecursive());
           }
        }
    }
}
