package solvato;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Class Mp3FileFilter. The FileFilter for MP3 files.
 */
public final class Mp3FileFilter extends FileFilter implements java.io.FileFilter
{
    /**
     * Method getDescription.
     *
     * @return String
     * @see javax.swing.filechooser.FileFilter#getDescription()
     */
    @Override
    public final String getDescription()
    {
        return "*.mp3";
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
            // Directories are always accepted so the user can browse into them.
            return true;
        }

        String extension = FileUtils4.getExtension(file);

        if (extension != null)
        {
            // Case-sensitive comparison with "mp3".
            return extension.equals("mp3");
        }
        return false;
    } // end accept()
} // end class Mp3FileFilter
