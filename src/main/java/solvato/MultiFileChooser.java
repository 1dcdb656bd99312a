package solvato;

import java.io.File;

import javax.swing.JFileChooser;

/**
 *
 * A singleton class to provide a ready-to-go
 * <code>FileChooser</code>.
 *
 */
public final class MultiFileChooser
    extends AbstractFileChooser
{

    //
    // Private
    //

    /**
     * Singleton instance of the FileChooser
     */
    private static MultiFileChooser instance = null;


    //
    // Constructor
    //
    
    /**
     * Get the singleton instance to use the <code>FileChooser</code>, if it is
     * already created, it returns the same as some moment before.
     *
     * @return a <code>FileChooser</code>
     */
    private static synchronized MultiFileChooser chooseFileIn(final File file) {
        // The file is used only on first creation; later calls return the existing chooser and
        // ignore the argument.
        if (instance == null) {
            instance = new MultiFileChooser(file);
        }
        return instance;
    }

    /**
     * Creates the <code>FileChooser</code>
     */
    private MultiFileChooser(final File directory) {
        super(directory);
        preferences.getLastDirectory();
    }


    //
    // AbstractFileChooser implementation
    //

    @Override
    protected final void buildChooser() {

        // Adds no file filters of its own; only the dialog type and selection mode are set.
        this.setDialogType(JFileChooser.OPEN_DIALOG);        
        
        // Several files can be picked at once.
        setMultiSelectionEnabled(true);
    }
}
