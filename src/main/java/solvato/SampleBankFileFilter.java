package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Class SampleBankFileFilter. The FileFilter for SolvaTo sample bank files.
 */
public final class SampleBankFileFilter extends FileFilter implements DefaultExtensionProvider
{
    /**
     * Shared by all instances and returned as the default extension.
     */
    private static String extension = "usb";
    private String description;

    private boolean includeFolders;

    

    /**
     * Constructor.
     *
     * @param includeFolders if true, folders are displayed, if false no folders will be shown in the file dialog.
     */
    private SampleBankFileFilter (boolean includeFolders)
    {
        // The constructor is private, so instances can only be created inside this class.
        this.includeFolders = includeFolders;
        description = getDefaultDescription();
    } // end constructor()


    /**
     * Returns the default extension.
     *
     * @return String
     */
    @Override
    public final String getDefaultExtension()
    {
        return extension;
    }


    private static String getDefaultDescription()
    {
        return "*.usb (SolvaTo Sample Bank)";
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
        if (file.isDirectory())
        {
            // Unlike the other filters, hidden, unreadable and dot-named folders are accepted.
            // Only "System Volume Information" is excluded when folders are included.
            if (!includeFolders || file.getName().equals("System Volume Information"))
            {
                return false;
            }

            return true;
        }

        String currentExtension = FileUtils4.getExtension(file);
        // Case-sensitive match against "usb".
        if ( currentExtension != null && currentExtension.equals(extension))
        {
            return true;
        }

        return false;
    } // end accept()
} // end class SampleBankFileFilter
