/*
 * Front end for the platform file choosers. The constructor picks one FileChooserDelegate by
 * operating system, and the public methods forward to it. Windows gets TomahawkFileChooser. On a
 * Mac, AwtFileChooser is used when sandboxed and MacFileChooser otherwise, and other systems get
 * SwingFileChooser. The show methods also remember the first chosen file in selectedFile, which
 * getSelectedFile and getSelectedFileWithExtension read, so both return null until a show method
 * has chosen something.
 */
package solvato;

import com.solvato.jnative.mac.JNativeMacJava7;

import java.awt.Window;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

public final class FileChooser implements FileChooserDelegate {

    public static String allFilesDescription = "All Files";

    private static void setAllFilesDescription(String allFilesDescription) {
        FileChooser.allFilesDescription = allFilesDescription;
    }
    private Logger logger = Logger.getLogger(this.getClass().getName());
    private FileChooserDelegate delegate;

    /**
     * True only on a Mac where JNativeMacJava7.isSandboxed() reports true; decides both the
     * delegate and whether getSelectedFileWithExtension re-prompts.
     */
    private static boolean useNativeMacChooser() {
        if (OperatingSystem.isMac()) {
            return JNativeMacJava7.isSandboxed();
        }
        return false;
    }
    private Window parent;
    private boolean multiSelect;
    private File selectedFile;

    public File getSelectedFile() {
        return selectedFile;
    }

    public FileChooser(Window parent, File directory, boolean multiSelectionEnabled, boolean directoriesOnly) {
        this.parent = parent;
        this.multiSelect = multiSelectionEnabled;
        delegate = null;
        if (OperatingSystem.isWindows()) {
            delegate = new TomahawkFileChooser(parent, directory, multiSelectionEnabled, directoriesOnly);
        } else if (OperatingSystem.isMac()) {
            if (useNativeMacChooser()) {
                logger.info("Use AWT FileChooser in SandBox environement (todo: JNativeFileChooser anpassen)");
                delegate = new AwtFileChooser(parent, directory, multiSelectionEnabled, directoriesOnly);
            } else {
                // Arguments go in MacFileChooser's constructor order, where the last parameter
                // sets its multiSelectionEnabled field.
                delegate = new MacFileChooser(parent, directory, multiSelectionEnabled, directoriesOnly);
            }
        } else {
            // SwingFileChooser's third parameter sets multi-selection on its shared JFileChooser,
            // so directoriesOnly is what ends up there.
            delegate = new SwingFileChooser(parent, directory, directoriesOnly);
        }
        logger.log(Level.INFO, "FC="+delegate);
    }

    private FileChooserDelegate getDelegate() {
        return delegate;
    }

    public void setCanChooseFiles(boolean canChooseFiles) {
        delegate.setCanChooseFiles(canChooseFiles);
    }

    public File getSelectedDirectory() {
        return delegate.getSelectedDirectory();
    }

    /**
     * Keeps the first file of the result, or null on cancel or an empty array.
     */
    public File[] showOpenDialog() {
        File[] result = delegate.showOpenDialog();
        if (result!=null && result.length>0) {
            selectedFile = result[0];
        } else {
            selectedFile = null;
        } 
        return result;
    }

    public File showSaveDialog() {
        // A cancel returns null and so also clears the remembered file.
        selectedFile = delegate.showSaveDialog();
        return selectedFile;
    }

    public void setDialogTitle(String dialogTitle) {
        delegate.setDialogTitle(dialogTitle);
    }

    @Deprecated
    public void setFilters(FilterDefinition... filters) {
        delegate.setFilters(filters);
    }

    public void setFileFilters(FileNameExtensionFilter... filters) {
        delegate.setFileFilters(filters);
    }

    public boolean isAcceptAllFilterUsed() {
        return delegate.isAcceptAllFilterUsed();
    }

    public void setAcceptAllFilterUsed(boolean acceptAllFilterUsed) {
        delegate.setAcceptAllFilterUsed(acceptAllFilterUsed);
    }

    public Object getNativeChooser() {
        return delegate.getNativeChooser();
    }

    public void setSelectionMode(int selectionMode) {
        delegate.setSelectionMode(selectionMode);
    }

    public void setApproveButtonText(String approveButtonText) {
        delegate.setApproveButtonText(approveButtonText);
    }

    public void setApproveButtonToolTipText(String approveButtonToolTipText) {
        delegate.setApproveButtonToolTipText(approveButtonToolTipText);
    }

    public void setMultiSelectionEnabled(boolean selectMultipleFiles) {
        delegate.setMultiSelectionEnabled(selectMultipleFiles);
    }

    public String getDefaultExtension() {
        return delegate.getDefaultExtension();
    }

    public void setSelectedFileName(String string) {
        delegate.setSelectedFileName(string);
    }

    private static void failNotImplemented() {
        throw new AssertionError("todo");
    }

    /**
     * Returns the remembered file with the delegate's default extension applied when one exists,
     * or null when nothing was chosen.
     */
    public File getSelectedFileWithExtension() {
        File file;
        String defaultExtension;
        // The loop ends at once on any chooser other than the
        // sandboxed Mac one. Otherwise it ends when no default extension exists or the file has an
        // extension. Each failed pass warns the user and shows the dialog again, and a cancel
        // returns null.
        while (true) {
            file = getSelectedFile();
            defaultExtension = delegate.getDefaultExtension();
            if (file == null) {
                return file;
            }

            // A1) Kontrolle der Extension: Wenn vorhanden, dann gut, dann rausspringen.
            if (defaultExtension == null || FileUtils2.getExtension(file) != null || !useNativeMacChooser()) {
                break;
            }

            // A3) warnen und neue Auswahl ermoeglichen.
            String correctExtension = defaultExtension;
            // The message pattern receives the expected extension, the chosen file's name and the
            // extension again.
            String descr = String.format(NativeChooserMessages.getInstance().getBundle().getString("no_extension_error.msg"), correctExtension, file.getName(), correctExtension);
            JOptionPane.showMessageDialog(parent, descr);
            // multiSelect picks the save panel and otherwise the open panel. Either way
            // selectedFile is replaced, and a cancel makes it null so the next pass returns null.
            if (multiSelect) {
                this.selectedFile = delegate.showSaveDialog();
            } else {
                openFirstFile();
            }
        }

        // B) Datei mit der Standard-Extension zurueckgeben, falls eine vorhanden ist.

        if (defaultExtension != null && defaultExtension.trim().length() > 0) {
            // A blank default extension keeps the file as is; otherwise FileUtils2.withExtension
            // applies it, also to a file that already has an extension.
            File fileWithRightExtension = FileUtils2.withExtension(file, defaultExtension);
            return fileWithRightExtension;
        }

        return file;
    }

    private static void failNotImplementedSecond() {
        throw new AssertionError("todo");
    }

    /**
     * Returns 0 and stores the first file when something was chosen, else 1 and stores null.
     */
    private int openFirstFile() {
        File[] selectedFiles = delegate.showOpenDialog();
        if (selectedFiles != null && selectedFiles.length > 0) {
            selectedFile = selectedFiles[0];
            return 0;
        } else {
            selectedFile = null;
            return 1;
        }
    }

    /**
     * Same 0 and 1 convention as openFirstFile, but for the save panel.
     */
    private int saveFirstFile() {
        selectedFile = delegate.showSaveDialog();
        return selectedFile != null ? 0 : 1;
    }
}
