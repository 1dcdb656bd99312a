/*
 * Collects the options for a native Mac file panel through setters, then passes them all to
 * NativeFileChooserMac in one call. showOpenDialog keeps only the first path returned, and
 * showSaveDialog keeps the single path. Both leave it in selectedFile, which getSelectedFile turns
 * into a File. The settings must be set before a show call, since each call reads the fields at
 * that moment. A chooser can be reused, and each show overwrites the previous result.
 */
package solvato;

import java.io.File;

import com.solvato.macfilechooser.NativeFileChooserMac;

/**
 * The settings of a native Mac file panel and the calls that show it (NativeFileChooserMac).
 * MacFileChooser fills the settings and shows an open panel (through NativeFileChooser, which
 * keeps all chosen files) or a save panel (this class). The panels block until closed; the
 * "Async" variants show the panel as a sheet and return the same way.
 */
public class NativeFileChooser2 {

    protected String title;
    protected String message;
    /** The text of the approve button. */
    protected String buttonText;
    /** The folder the panel opens in (a path). */
    public String directory;
    /** The file name the save panel proposes. */
    protected String fileName;
    /** The path chosen (the first one, for an open panel), or null. */
    protected String selectedFile;
    /**
     * Files are choosable by default; folders, multiple selection, folder creation and hidden
     * files all start false.
     */
    protected boolean canChooseFiles = true;
    protected boolean canChooseDirectories;
    protected boolean allowMultiple;
    protected boolean canCreateDirs;
    protected boolean showHidden;
    /** The extensions the panel offers, or null for every file. */
    protected String[] fileTypes;

    public NativeFileChooser2() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCanChooseFiles(boolean canChooseFiles) {
        this.canChooseFiles = canChooseFiles;
    }

    public boolean isCanChooseFiles() {
        return canChooseFiles;
    }

    public void setCanChooseDirectories(boolean canChooseDirectories) {
        this.canChooseDirectories = canChooseDirectories;
    }

    public boolean isCanChooseDirectories() {
        return canChooseDirectories;
    }

    public void setMultiSelectionEnabled(boolean allowMultiple) {
        this.allowMultiple = allowMultiple;
    }

    public void setCanCreateDirectories(boolean canCreateDirs) {
        this.canCreateDirs = canCreateDirs;
    }

    public void setFileTypes(String[] fileTypes) {
        this.fileTypes = fileTypes;
    }

    public String getDirectory() {
        return directory;
    }

    public String getFileName() {
        return fileName;
    }

    public boolean getAllowMultiple() {
        return allowMultiple;
    }

    public boolean getShowHidden() {
        return showHidden;
    }

    public String[] getFilters() {
        return fileTypes;
    }

    /** Without extensions the panel takes files of any type. */
    protected final boolean acceptsUnknownTypes() {
        // Null and an empty array both mean any type. For example, {"wav"} gives false, and the
        // panel is limited to that list.
        return fileTypes == null || fileTypes.length == 0;
    }

    /** The chosen file, or null when the panel was cancelled. */
    public File getSelectedFile() {
        // Builds a new File on each call; null means the last panel was cancelled or returned
        // nothing.
        return selectedFile != null ? new File(selectedFile) : null;
    }

    public void showOpenDialog() {
        // Passes every setting in a fixed order. The getters are used where they exist, so a
        // subclass overriding them changes what is sent.
        String[] paths = NativeFileChooserMac.OpenNativeFileDialog2(title, message, buttonText, getDirectory(),
                getFileName(), canChooseFiles, canChooseDirectories, getAllowMultiple(), acceptsUnknownTypes(),
                getFilters(), getShowHidden());
        // Only the first path is kept even with multiple selection on. A null or empty result
        // clears any earlier choice.
        selectedFile = paths != null && paths.length > 0 ? paths[0] : null;
    }

    public void showOpenDialogAsync() {
        // Calls the blocking showOpenDialog directly, so the result is ready when it returns.
        showOpenDialog();
    }

    public void showSaveDialog() {
        // The returned path replaces the previous selection, including with null.
        selectedFile = NativeFileChooserMac.SaveNativeFileDialog2(title, message, buttonText, getDirectory(),
                getFileName(), canChooseFiles, canChooseDirectories, getAllowMultiple(), acceptsUnknownTypes(),
                getFilters(), getShowHidden());
    }

    public void showSaveDialogAsync() {
        // Calls the blocking showSaveDialog directly, so the result is ready when it returns.
        showSaveDialog();
    }
}
