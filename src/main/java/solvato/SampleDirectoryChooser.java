/*
 * Opens sample file and folder dialogs, both limited to the USB file filter, through one lazily
 * created shared instance. chooseFile remembers its argument as the directory before opening,
 * while chooseFolder starts from whichever directory was remembered last.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Frame;
import java.io.File;

import javax.swing.filechooser.FileNameExtensionFilter;

public final class SampleDirectoryChooser {

    File directory;

    private static SampleDirectoryChooser instance;

    /**
     * Only the first call's sampleDir is used. Later calls return the existing instance and ignore
     * their argument. The method is synchronized so that concurrent first calls cannot create two
     * instances.
     */
    public static synchronized SampleDirectoryChooser getInstance(File sampleDir) {
        if (instance == null) {
            instance = new SampleDirectoryChooser(sampleDir);
        }
        return instance;
    }

    private SampleDirectoryChooser(File sampleDir) {
        this.directory = sampleDir;
        SystemPreferences.getInstance().getLastDirectory();

    }

    public final File chooseFile(File intialDir, Frame parent) {

        this.directory = intialDir;

        FileChooser chooser = new FileChooser(parent, directory, false, false);

        chooser.setFileFilters(new FileNameExtensionFilter[] { FileFilterType.USB.filter, });
        File[] selectedFiles;

        // Only the first selection is returned. A cancelled dialog, a null result or an empty
        // array all yield null.
        if ((selectedFiles = chooser.showOpenDialog()) != null && selectedFiles.length > 0) {

            return selectedFiles[0];
        }

        return null;

    }

    public final File chooseFolder(Frame parent) {
        FileChooser chooser = new FileChooser(parent, directory, true, false);
        chooser.setFileFilters(new FileNameExtensionFilter[] { FileFilterType.USB.filter, });

        chooser.showSaveDialog();

        return chooser.getSelectedFileWithExtension();

    }
}
