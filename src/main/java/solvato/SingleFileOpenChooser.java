package solvato;

import java.io.File;

import javax.swing.JFileChooser;

/**
 *
 * A singleton class to provide a ready-to-go <code>FileChooser</code>
 * with multiple selection.
 *
 */
public final class SingleFileOpenChooser
    extends AbstractFileChooser
{

    //
    // Private
    //

    /**
     * Singleton instance of the FileChooser
     */
    private static SingleFileOpenChooser instance = null;


    //
    // Constructor
    //

    /**
     * Get the singleton instance to use the <code>FileChooser</code>, if it is
     * already created, it returns the same as some moment before.
     *
     * @return a <code>FileChooser</code>
     */
    private static SingleFileOpenChooser chooseFileIn(final File file) {
        // Created on the first call with the given file; later calls return the same chooser and
        // ignore the argument.
        if (instance == null) {
            instance = new SingleFileOpenChooser(file);
        }
        return instance;
    }

    /**
     * Creates the <code>FileChooser</code>
     */
    private SingleFileOpenChooser(final File directory) {
        super(directory);
        preferences.getLastDirectory();
    }


    //
    // AbstractFileChooser implementation
    //

    @Override
    protected final void buildChooser() {

        this.setDialogType(JFileChooser.OPEN_DIALOG);

        // Only XML files pass XmlFileFilter2, and several can be picked at once.
        addChoosableFileFilter(new XmlFileFilter2(true));

        setMultiSelectionEnabled(true);
    }
}
