package solvato;

import java.io.File;

import javax.swing.JFileChooser;

/**
 *
 * A singleton class to provide a ready-to-go playlist
 * <code>FileChooser</code>.
 *
 */
public final class MultiFileOpenChooser
    extends AbstractFileChooser
{

    //
    // Private
    //

    /**
     * Singleton instance of the FileChooser
     */
    private static MultiFileOpenChooser instance = null;


    //
    // Constructor
    //

    /**
     * Get the singleton instance to use the <code>FileChooser</code>, if it is
     * already created, it returns the same as some moment before.
     *
     * @return a <code>FileChooser</code>
     */
    public static synchronized MultiFileOpenChooser chooseFileIn(final File file) {
        // Public, unlike its sibling choosers; the file is used only on first creation and ignored
        // afterwards.
        if (instance == null) {
            instance = new MultiFileOpenChooser(file);
        }
        return instance;
    }

    /**
     * Creates the <code>FileChooser</code>
     */
    private MultiFileOpenChooser(final File directory) {
        super(directory);
        preferences.getLastDirectory();
    }


    //
    // AbstractFileChooser implementation
    //

    @Override
    protected final void buildChooser() {

        this.setDialogType(JFileChooser.OPEN_DIALOG);

        // Only playlist files pass PlaylistFileFilter, and several can be picked at once.
        addChoosableFileFilter(new PlaylistFileFilter(true));

        setMultiSelectionEnabled(true);
    }
}
