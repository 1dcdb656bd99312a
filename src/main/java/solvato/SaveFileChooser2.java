package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 *
 * A singleton class to provide a ready-to-go save
 * <code>FileChooser</code>.
 *
 */
public final class SaveFileChooser2
    extends AbstractFileChooser
{

    //
    // Private
    //

    /**
     * Singleton instance of the FileChooser
     */
    private static SaveFileChooser2 instance = null;


    //
    // Constructor
    //

    private SaveFileChooser2(final File directory) {
        super(directory);
        // Starts with the last save location selected, if one is stored.
        final File selectedTheme = preferences.getLastSaveDirectory();
        if (selectedTheme != null) {
            setSelectedFile(selectedTheme);
        }
    }

    /**
     * Get the singleton instance to use the <code>FileChooser</code>, if it is
     * already created, it returns the same as some moment before.
     *
     * @return a <code>FileChooser</code>
     */
    private static synchronized SaveFileChooser2 getInstance() {
        if (instance == null) {
            // With no file given, the first instance starts in the last save directory.
            instance = new SaveFileChooser2(SystemPreferences.getInstance().getLastSaveDirectory());
        }
        return instance;
    }

    private static synchronized SaveFileChooser2 chooseFileIn(final File file) {
        if (instance == null) {
            instance = new SaveFileChooser2(file);
        }
        return instance;
    }


    //
    // protected implementation
    //

    @Override
    protected final void buildChooser() {        
    }

    /**
     * Use the built-in chooser.
     * @return the chosen file or null if not chosen
     */
    @Override
    public final File chooseFileDefault() {
        // Stays null when the dialog is cancelled or fails.
        File file = null;
        final int result = showSaveDialog(MainWindow2.getMainWindow());
        // Any result other than cancel or error counts as approval.
        if (result != JFileChooser.CANCEL_OPTION && result != JFileChooser.ERROR_OPTION) {
            file = getSelectedFile();
            FileFilter currentFilter = getFileFilter();
            if (currentFilter instanceof DescribedFileFilter) {
                // getDefaultExtension of the active filter supplies the extension to enforce.
                final String extension = ((DescribedFileFilter)currentFilter).getDefaultExtension();    
                final String currentExtension = FileUtils4.getExtension(file);
                // The extension is appended unless it already matches, ignoring case: with "m3u",
                // "set.M3U" is kept but "set.txt" becomes "set.txt.m3u".
                if (currentExtension == null || extension == null || !currentExtension.toLowerCase().equals(extension.toLowerCase())) {
                    file = new File(file.getAbsolutePath().concat(".").concat(extension));
                }
            }
            // confirmOverwrite runs only for an existing file, and its result replaces the
            // returned file.
            if (file.exists()) {
                file = confirmOverwrite(file);
            }
        }
        return file;
    }
}
