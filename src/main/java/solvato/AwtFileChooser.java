/*
 * Wraps one java.awt.FileDialog as a FileChooserDelegate that returns at most one file. The
 * constructor sets up the dialog. Both show methods make it visible, then build the result from
 * its directory and file name, and a null file name gives a null result. setFileFilters keeps the
 * filters for getDefaultExtension and installs them on the dialog through an
 * ExtensionFilenameFilter. Setters with empty bodies leave the dialog as it is.
 */
package solvato;

import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FilenameFilter;

import javax.swing.filechooser.FileNameExtensionFilter;

public final class AwtFileChooser implements FileChooserDelegate {

    private FileDialog dialog;
    private boolean canChooseFiles;
    private boolean canChooseDirectories;
    private FileNameExtensionFilter[] fileFilters;

    public AwtFileChooser() {
        this(null, null, false, false);
    }

    public AwtFileChooser(Window parent, File directory, boolean multiSelectionEnabled, boolean directoriesOnly) {
        // FileDialog takes a Frame owner here, so a parent that is another kind of Window, such as
        // a Dialog, gives a dialog with no owner.
        dialog = new FileDialog(parent instanceof Frame ? (Frame) parent : null);
        if (directory != null) {
            dialog.setDirectory(directory.getAbsolutePath());
        }
        // A true multiSelectionEnabled selects SAVE mode and false selects LOAD; the mode decides
        // which panel setVisible shows.
        if (multiSelectionEnabled) {
            dialog.setMode(FileDialog.SAVE);
        } else {
            dialog.setMode(FileDialog.LOAD);
        }
    }

    public File getSelectedDirectory() {
        return null;
    }

    public File[] showOpenDialog() {
        // FileDialog is modal, so setVisible returns only after the user closes it; getFile is
        // null on cancel.
        dialog.setVisible(true);
        if (dialog.getFile() != null) {
            // The directory and name are joined into one file, e.g. "/tmp/" and "a.txt" give the
            // one-element array [/tmp/a.txt].
            File file = new File(dialog.getDirectory(), dialog.getFile());
            File[] files = new File[1];
            files[0] = file;
            return files.length == 0 ? null : files;
        } else {
            return null;
        }
    }

    public File showSaveDialog() {
        dialog.setVisible(true);
        String fileName = dialog.getFile();
        if (fileName == null) {
            return null;
        }
        File selected = new File(dialog.getDirectory(), fileName);
        return selected;
    }

    public void setDialogTitle(String dialogTitle) {
        dialog.setTitle(dialogTitle);
    }

    @Deprecated
    public void setFilters(FilterDefinition... filters) {
    }

    public void setFileFilters(FileNameExtensionFilter... filters) {
        this.fileFilters = filters;
        FilenameFilter fnf = new ExtensionFilenameFilter(this, filters);
        dialog.setFilenameFilter(fnf);
    }

    public boolean isAcceptAllFilterUsed() {
        return false;
    }

    public void setAcceptAllFilterUsed(boolean acceptAllFilterUsed) {
    }

    public Object getNativeChooser() {
        return null;
    }

    public void setSelectionMode(int selectionMode) {
    }

    public void setApproveButtonText(String approveButtonText) {
    }

    public void setApproveButtonToolTipText(String approveButtonToolTipText) {
    }

    public void setMultiSelectionEnabled(boolean selectMultipleFiles) {
    }

    public void setCanChooseFiles(boolean canChooseFiles) {
    }

    /**
     * Takes the first extension of the first filter given to setFileFilters, e.g. a first filter
     * ("Playlist", "m3u", "pls") gives "m3u"; null when no filters were set or the first has no
     * extensions.
     */
    public String getDefaultExtension() {
        if (fileFilters != null && fileFilters.length > 0) {
            if (fileFilters[0].getExtensions() != null && fileFilters[0].getExtensions().length > 0) {
                String defaultExtension = fileFilters[0].getExtensions()[0];
                return defaultExtension;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Pre-fills the file name shown the next time the dialog opens.
     */
    public void setSelectedFileName(String string) {
        dialog.setFile(string);
    }
}
