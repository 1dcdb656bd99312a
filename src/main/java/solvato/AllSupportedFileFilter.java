package solvato;

import java.io.File;
import java.util.AbstractSet;
import java.util.HashSet;

import javax.swing.filechooser.FileFilter;

/**
 * Class AllSupportedFileFilter. The FileFilter for all supported files and folders depending on the player
 */
public final class AllSupportedFileFilter extends FileFilter implements java.io.FileFilter
{
    private String description;
    private AbstractSet extensions  = new HashSet();

    private boolean includeFolders;

    /**
     * Constructor. Creates a filter without folders and playlists, but with links; the arguments are ignored.
     *
     * @param ignoredFolders ignored.
     * @param ignoredPlaylists ignored.
     */
    public AllSupportedFileFilter (boolean ignoredFolders, boolean ignoredPlaylists)
    {
        // Both arguments are ignored: no folders, no playlists, and links only on Windows.
        this(false,false,true);
    } // end constructor()


    /**
     * Constructor.
     *
     * @param aFilterFolders if true, folders are always displayed, if false no folders will be shown in the file dialog.
     * @param playlists if false, playlists are not accepted.
     * @param links if false or not on Windows, links are not accepted.
     */
    public AllSupportedFileFilter (boolean aFilterFolders, boolean playlists, boolean links)
    {
        includeFolders = aFilterFolders;

        // Links (.lnk) are accepted only on Windows, whatever the caller passes.
        if (!PlatformInfo.isWindows())
        {
            links = false;
        }

        PlayerManager playerManager = PlayerManager.getInstance();

        // The removals below act on this set returned by the player manager.
        extensions = playerManager.getAllExtensions();

        if (!playlists)
        {
            removeExtension("m3u");
        }
        if (!links)
        {
            removeExtension("lnk");
        }

        String newDesc = ComponentFactory.getDefaultInstance().getText("general/filechooser/message[@id='allfiles']");
        // Falls back to English text when the localized text is null or empty.
        description = (newDesc != null && newDesc.length() > 0) ? newDesc : "All supported files";

    } // end constructor()


    private static String getDefaultDescription()
    {
        String str = ComponentFactory.getDefaultInstance().getText("general/filechooser/message[@id='allfiles']");

        if (str != null && str.length() > 0)
        {
            return str;
        }

        return "All supported files";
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
    

    private void addExtension (String anExtension)
    {
        extensions.add(anExtension);
    } // end addExtension()

    private void removeExtension (String anExtension)
    {
        extensions.remove(anExtension);
    } // end removeExtension()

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
        // A folder passes only when folders are included and it is readable, not hidden, not
        // starting with "." and not named "System Volume Information".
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
            // Matched exactly against the set entries, so entries must have the form that
            // getExtension returns.
            if (extensions.contains(extension))
            {
                return true;
            }
        }
        return false;
    } // end accept()
} // end class AllSupportedFileFilter
