package solvato;

import java.io.File;

import javax.swing.JFileChooser;

/**
 *
 * A singleton class to provide a ready-to-go music FileChooser
 * with single selection.
 *
 */
public final class SingleFileChooser
    extends AbstractFileChooser
{

    //
    // Private
    //

    private static SingleFileChooser instance = null;


    //
    // Constructor
    //

    /**
     * Get the singleton instance to use the FileChooser, if it is
     * already created, it returns the same as some moment before.
     *
     * @return a FileChooser
     */
    private static synchronized SingleFileChooser chooseFileIn(final File file) {
        // The file is used only on first creation; later calls return the existing chooser and
        // ignore the argument.
        if (instance == null) {
            instance = new SingleFileChooser(file);
        }
        return instance;
    }

    /**
     * Creates the File Chooser
     */
    private SingleFileChooser(final File directory) {
        super(directory);
        preferences.getLastDirectory();
    }


    //
    // protected implementation
    //

    @Override
    protected final void buildChooser() {
        this.setDialogType(JFileChooser.OPEN_DIALOG);

        // add filters for file selection
        addChoosableFileFilter(new MusicFileFilter(true, true));

        // One file at a time, with the music filter added above.
        setMultiSelectionEnabled(false);
    }
}
