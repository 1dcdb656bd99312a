/*
 * Runs on its own thread to ask for a target file and write the editor's whole text to it as plain
 * text.
 */
package solvato;

import java.io.File;

final class TextSaveThread extends Thread
{
    private NotesPanel editor;
    
    /**
     * Constructor
     */
    TextSaveThread (NotesPanel panel)
    {
        this.editor = panel;
        return;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final void run ()    
    {
        FileChooser fdlg = FileDialogFactory.getInstance().createTxtSaveDialog();
        File file = fdlg.showSaveDialog();
        // Null means the dialog was cancelled, and nothing is written.
        if (file == null)
        {
            return;
        }
        // The file written is the one from getSelectedFileWithExtension, not the value returned by
        // showSaveDialog.
        file = fdlg.getSelectedFileWithExtension();
        FileUtils3.writeText(file, this.editor.editor.getText());
    }
}
