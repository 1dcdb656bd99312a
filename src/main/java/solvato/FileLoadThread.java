/*
 * Runs on its own thread to let the user choose a text file and read it. It then hands the text to
 * the event dispatch thread, where TextSetterTask puts it into the notes editor.
 */
package solvato;

import java.io.File;

import javax.swing.SwingUtilities;

final class FileLoadThread extends Thread
{
    final NotesPanel editor;
    
    /**
     * Constructor
     * @param editor
     */
    FileLoadThread (NotesPanel editor)
    {
        this.editor = editor;
        return;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final void run ()    
    {
        FileChooser fdlg = FileDialogFactory.getInstance().createTxtOpenDialog();
        File[] files = fdlg.showOpenDialog();
        // A cancelled dialog gives null; when several files are selected only the first is read.
        if (files == null || files[0] == null)
        {
            return;
        }
        File file = files[0];
        
        if (file != null && file.exists())
        {
            final String textFromFile = FileUtils3.readText(file);
            // The editor is changed through invokeLater because Swing components are updated on
            // the event dispatch thread.
            SwingUtilities.invokeLater(new TextSetterTask(this, textFromFile));
        }
    }
}
