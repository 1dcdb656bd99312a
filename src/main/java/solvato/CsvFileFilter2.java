package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Class CsvFileFilter2. The FileFilter for CSV files.
 */
public final class CsvFileFilter2 extends FileFilter implements DefaultExtensionProvider
{
    private String description;

    private String[] extensions  = { "csv" };

    /**
     * Always true, so folders are always shown whatever the constructor receives.
     */
    private boolean includeFolders = true;

    /**
     * Constructor. Folders are always displayed.
     *
     * @param includeFolders ignored.
     */
    public CsvFileFilter2 (boolean includeFolders)
    {
        // The argument is ignored.
        description = buildDescription();
    } // end constructor()
    

    /**
     * Method buildDescription.
     *
     * @return String
     */
    private String buildDescription()
    {
        String buildDescr = "";

        for (int i = 0; i < extensions.length; i++)
        {
            buildDescr = buildDescr.concat("*.").concat(extensions[i]);

            if ((i + 1) < extensions.length)
            {
                buildDescr = buildDescr.concat("; ");
            }
        }
        // The returned text is fixed and does not depend on the extensions array.
        return "*.csv (comma separated text file)";
    } // end buildDescription()

    /**
     * Returns the default extension.
     *
     * @return String
     */
    @Override
    public final String getDefaultExtension ()
    {
        // Returned without a dot, as DefaultExtensionProvider expects.
        return "csv";
    } // end getDefaultExtension()


    /**
     * Method getDescription.
     *
     * @return String
     * @see javax.swing.filechooser.FileFilter#getDescription()
     */
    @Override
    public final String getDescription ()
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
            // Folders are always accepted so the user can browse into them.
            return includeFolders;
        }

        String extension = FileUtils4.getExtension(file);

        if (extension != null)
        {
            for (int i = 0; i < extensions.length; i++)
            {
                // Compared with equals, so the case must match what getExtension returns.
                if (extension.equals(extensions[i]))
                {
                    return true;
                }
            }
        }

        return false;
    } // end accept()
} // end class CsvFileFilter2
