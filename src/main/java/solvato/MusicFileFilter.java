package solvato;

import java.io.File;
import java.util.AbstractSet;

import javax.swing.filechooser.FileFilter;

/**
 * Class MusicFileFilter. The FileFilter for music files and folder depending on the player
 */
public final class MusicFileFilter extends FileFilter implements java.io.FileFilter
{
    private String description;
    private AbstractSet musicExtensions;

    private boolean includeFolders;

    /**
     * Constructor.
     *
     * @param aFilterFolders if true, folders are always displayed, if false no folders will be shown in the file dialog.
     * @param aPlayer ignored.
     */
    public MusicFileFilter (boolean aFilterFolders, boolean aPlayer)
    {
        // aPlayer is ignored; the accepted extensions come from the player manager.
        includeFolders = aFilterFolders;

        PlayerManager playerManager = PlayerManager.getInstance();
        // Only extensions contained in this set of playable audio file extensions are accepted.
        musicExtensions = playerManager.getAudioExtensions();

        String newDesc = ComponentFactory.getDefaultInstance().getText("general/filechooser/message[@id='musicfiles']");
        // Falls back to English text when the localized text is null or empty.
        description = (newDesc != null && newDesc.length() > 0) ? newDesc : "Music files only";

    } // end constructor()


    private static String getDefaultDescription()
    {
        String str = ComponentFactory.getDefaultInstance().getText("general/filechooser/message[@id='musicfiles']");

        if (str != null && str.length() > 0)
        {
            return str;
        }

        return "Music files only";
    }


    /**
     * Method getDescription.
     *
     * @return String
     * @see javax.swing.filechooser.FileFilter#getDescription()
     */
    @Override
    public final String getDescription()
    {
        return description;
    } // end getDescription()


    /**
     * Method accept.
     *
     * @param file File
     * @return boolean
     * @see javax.swing.filechooser.FileFilter#accept(File)
     */
    @Override
    public final boolean accept (File file)
    {
        // Same folder rules as AllSupportedFileFilter: included, readable, not hidden, no leading
        // "." and not "System Volume Information".
        if (file.isDirectory())
        {
            // skip unreadable, hidden and system folders
            if (!includeFolders || !file.canRead() || file.isHidden() || file.getName().startsWith(".")
                    || file.getName().equals("System Volume Information"))
            {
                return false;
            }

            return true;
        }

        String extension = FileUtils4.getExtension(file);

        if (extension != null)
        {
            // Exact match against the set entries, in the form that getExtension returns.
            if (musicExtensions.contains(extension))
            {
                return true;
            }
        }
        return false;
    } // end accept()
} // end class MusicFileFilter
