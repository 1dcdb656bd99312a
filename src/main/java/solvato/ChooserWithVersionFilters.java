package solvato;

import java.io.File;

import javax.swing.JFileChooser;

/**
 *
 * A singleton class to provide a ready-to-go music and video FileChooser.
 *
 */
public final class ChooserWithVersionFilters
    extends AbstractFileChooser
{

    //
    // Private
    //

    
    /**
     * Singleton instance of the FileChooser
     */
    private static ChooserWithVersionFilters instance = null;


    //
    // Constructor
    //

    /**
     * Get the singleton instance to use the FileChooser, if it is
     * already created, it returns the same as some moment before.
     *
     * @return a FileChooser
     */
    private static synchronized ChooserWithVersionFilters chooseFileIn(final File file) {
        // The file is used only on first creation; later calls return the existing chooser
        // unchanged.
        if (instance == null) {
            instance = new ChooserWithVersionFilters(file);
        }
        return instance;
    }
            
    /**
     * Creates the File Chooser
     */
    private ChooserWithVersionFilters(final File directory) {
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
        // The video filter is offered only when preferences.isVE() is true.
        if (preferences.isVE()) {
            addChoosableFileFilter(new VideoFileFilter(true, true));
        }
        // The combined filter is added after the single-type filters.
        addChoosableFileFilter(new AllSupportedFileFilter(true, true, true));

        setMultiSelectionEnabled(true);
    }
}
