/*
 * A thin wrapper that builds one FileChooserDialog up front and shows it on each chooseDirectory
 * call, returning whatever the dialog returns. The constructor arguments go to the dialog
 * unchanged, so the same dialog, with its settings, serves every call.
 */
package solvato;

import java.awt.Frame;
import java.io.File;

/**
 * Lets the user pick a folder (the folder dialog of FileChooserDialog).
 */
public final class DirectoryChooser {

    private final FileChooserDialog dialog;

    /**
     * @param mode JFileChooser.SAVE_DIALOG for a save dialog, else an open dialog
     * @param directory the folder the dialog starts in
     */
    public DirectoryChooser(Frame parent, int mode, String title, File directory, boolean multiSelectionEnabled) {
        dialog = new FileChooserDialog(parent, mode, title, directory, multiSelectionEnabled);
    }

    /** The chosen folder, or null when the dialog was cancelled. */
    public File chooseDirectory() {
        return dialog.showDialog();
    }
}
