package solvato;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Vector;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.filechooser.FileSystemView;

import org.jdesktop.swingx.util.OS;

/**
 * File helper methods.
 */
public class FileUtils2
{
    
    /** The logger. */
    private static Logger logger = Logger.getLogger(FileUtils2.class.getName());

    /**
     * Lists the supported files of a directory.
     *
     * @param d         the directory
     * @param recursive whether sub directories are searched too
     * @return the found files
     */
    private static ArrayList listFiles(File d, boolean recursive)
    {
        // The shortcut is resolved first, so the listing runs on whatever
        // FileScanner.resolveShortcut returns rather than on the file passed in.
        SupportedFileFilter filter = new SupportedFileFilter(true, true);
        d = FileScanner.resolveShortcut(d);
        if (recursive)
        {
            return FileScanner.getDirFilesRecursive(d, filter, false);
        }
        else
        {
            File[] files = d.listFiles(filter);
            if (files == null)
            {
                return new ArrayList<File>();
            }
            // Sized to the array length so the copy never grows the list.
            ArrayList<File> l = new ArrayList<File>(files.length);
            for (File file : files)
            {
                l.add(file);
            }
            return l;
        }
    }

    /**
     * Lists the drives: on Windows the non-floppy drives that are not
     * writable, elsewhere the entries of /mnt.
     *
     * @return the drives
     */
    public static Vector listDrives()
    {
        // On Windows only roots that FileSystemView reports as non-floppy drives and that are not
        // writable are kept. Elsewhere every entry under /mnt is added without a filter.
        Vector names = new Vector(2);
        if (OS.isWindows())
        {
            File[] drives = File.listRoots();
            NamedValue2 nv;
            for (File drive : drives)
            {
                boolean isDrive;
                boolean CD;
                isDrive = FileSystemView.getFileSystemView().isDrive(drive);
                String name = drive.getAbsolutePath();
                String volumeLabel = drive.getName();
                CD = drive.canWrite();
                if ((isDrive && !FileSystemView
                        .getFileSystemView().isFloppyDrive(drive)) && !CD)
                {
                    // Each entry pairs the absolute root path with an empty string.
                    nv = new NamedValue2(drive.getAbsolutePath(), "");
                    names.add(nv);
                }
            }
        }
        else
        {
            File file = new File("/mnt/");
            File[] files = file.listFiles();
            // listFiles returns null when /mnt is missing or unreadable, and the vector then stays
            // empty.
            if (files != null)
            {
                for (File drive : files)
                {
                    boolean isDrive;
                    boolean CD;
                    isDrive = FileSystemView.getFileSystemView().isDrive(drive);
                    String name = drive.getAbsolutePath();
                    String volumeLabel = drive.getName();
                    CD = drive.canWrite();
                    NamedValue2 nv = new NamedValue2(drive.getAbsolutePath(),
                            "");
                    names.add(nv);
                }
            }
        }
        return names;
    }

    /**
     * Extracts a resource file out of a jar file into a regular disk file.
     * 
     * @param sourceJar
     *            a jar, must not be <code>null</code>.
     * @param internalPath
     *            the location of the file inside the jar.
     * @param target
     *            the destination file. If <code>target</code> exists, it will be
     *            overwritten.
     * @return <code>true</code> if the file extraction completed successfully,
     *         and <code>false</code> if a problem occured.
     */
    private static boolean extractResource(File sourceJar, String internalPath,
            File target)
    {
        InputStream inFile = null;
        BufferedInputStream inFileBuffered = null;
        FileOutputStream fos = null;
        JarFile jar = null;
        try
        {
            // Checked up front so a missing jar gives false and a log line instead of an
            // exception.
            if (!sourceJar.exists())
            {
                logger.info("res.jar doesn't exists! DeckStudio isn't in a consistent state.");
                return false;
            }
            jar = new JarFile(sourceJar);
            inFile = jar.getInputStream(jar.getEntry(internalPath));
            fos = new FileOutputStream(target);
            inFileBuffered = new BufferedInputStream(inFile);
            int i;
            while ((i = inFile.read()) != -1)
            {
                fos.write(i);
            }
            fos.flush();
            // True only after every byte has been written and flushed. Any IOException returns
            // false instead.
            return true;
        }
        catch (IOException e)
        {
            logger.log(Level.WARNING, "", e);
            return false;
        }
        finally
        {
            // Each stream is closed in its own try, so a failing close is logged and the other
            // streams are still closed.
            if (inFile != null)
            {
                try
                {
                    inFile.close();
                }
                catch (IOException e)
                {
                    logger.log(Level.WARNING, "", e);
                }
            }
            if (inFileBuffered != null)
            {
                try
                {
                    inFileBuffered.close();
                }
                catch (IOException e)
                {
                    logger.log(Level.WARNING, "", e);
                }
            }
            if (fos != null)
            {
                try
                {
                    fos.close();
                }
                catch (IOException e)
                {
                    logger.log(Level.WARNING, "", e);
                }
            }
            if (jar != null)
            {
                try
                {
                    jar.close();
                }
                catch (IOException e)
                {
                    logger.log(Level.WARNING, "", e);
                }
            }
        }
    }

    /**
     * Returns the first character of the absolute path.
     *
     * @param file the file
     * @return the drive letter
     */
    private static String driveLetter(File file)
    {
        String path = file.getAbsolutePath();
        // Only the first character is returned, so "C:\Music" gives "C". The path must be at least
        // two characters long, or substring(1, 2) throws.
        String driveLetter = path.substring(0, 1);
        String restLetter = path.substring(1, 2);
        return driveLetter;
    }

    /**
     * Get the extension of a file.
     * 
     * @param file The file, can be <code>null</code> when an empty string will
     *            be returned.
     */
    public static String getExtension(File file)
    {
        if (file == null)
        {
            // A null file gives an empty string, while the String overload returns null for a name
            // without an extension.
            return "";
        }
        return getExtension(file.getName());
    }

    public static String getExtension(String name)
    {
        String ext = null;
        int i = name.lastIndexOf('.');

        // A dot at position 0 or at the end does not count. "Song.MP3" gives "mp3", while
        // ".hidden" and "track." give null. A null name throws.
        if (i > 0 && i < name.length() - 1)
        {
            ext = name.substring(i + 1).toLowerCase();
        }
        return ext;
    }

    public static File withExtension(File file, String extension)
    {
        File result = file;
        String fileExt = FileUtils2.getExtension(file);
        // The extension is appended, never replaced, so "a.wav" with "mp3" becomes "a.wav.mp3".
        // getExtension lowercases, so an upper-case extension never matches and is always
        // appended.
        if (fileExt == null || !fileExt.equals(extension))
        {

            extension = "." + extension;
            result = new File(file.getAbsolutePath() + extension);
        }
        return result;
    }

    public static String formatSize(long bytes, int size)
    {
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(1);
        final String bytesDescription;
        // Units are powers of 1024, with at most one fraction digit in the default locale. In an
        // English locale 1572864 gives "1.5 MB", 20480 gives "20 KB" and 5000 gives "5,000 bytes".
        // Exactly 1048576 is not above 1.0, so it shows as "1,024 KB".
        double filesize = bytes / (1024d * 1024d);
        if (filesize > 1.0)
        {
            bytesDescription = numberFormat.format(filesize) + " " + "MB";
        }
        else
        {
            filesize = bytes / 1024d;

            if (filesize > 10)
            {
                bytesDescription = numberFormat.format(filesize) + " " + "KB";
            }
            else
            {
                bytesDescription = numberFormat.format(bytes) + " "
                        + "bytes";
            }
        }
        return bytesDescription;
    }

    private static byte[] compress(byte[] input)
    {
        Deflater compressor = new java.util.zip.Deflater();
        compressor.setLevel(Deflater.BEST_COMPRESSION);

        // Give the compressor the data to compress
        compressor.setInput(input);
        compressor.finish();

        // Create an expandable byte array to hold the compressed data.
        // You cannot use an array that's the same size as the orginal because
        // there is no guarantee that the compressed data will be smaller than
        // the uncompressed data.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(input.length);

        // Compress the data
        byte[] buf = new byte[1024];
        // finish() above is what lets finished() turn true once all input is consumed. Without it
        // this loop never ends.
        while (!compressor.finished())
        {
            int count = compressor.deflate(buf);
            bos.write(buf, 0, count);
        }
        try
        {
            bos.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // Get the compressed data
        byte[] compressedData = bos.toByteArray();
        return compressedData;
    }

    private static boolean writeZip(File f, ArrayList<File> files)
    {
        try
        {
            byte[] buf = new byte[18024];

            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f));
            out.setLevel(Deflater.DEFAULT_COMPRESSION);

            // Entries are named by file name only. Two files with the same name from different
            // folders make putNextEntry throw, and the method returns false. Any exception returns
            // false and can leave a partly written file at f.
            for (File oFile : files)
            {
                FileInputStream in = new FileInputStream(oFile);

                // Add ZIP entry to output stream.
                out.putNextEntry(new ZipEntry(oFile.getName()));

                // Transfer bytes from the file to the ZIP file
                int len;
                while ((len = in.read(buf)) > 0)
                {
                    out.write(buf, 0, len);
                }

                // Complete the entry
                in.close();
                out.closeEntry();
            }
            out.close();
            return true;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return false;
        }
    }

    public static String sanitizeFileName(String filename)
    {
        // Each of : \ / * ? | < > becomes an underscore, so "a/b:c" gives "a_b_c". A null name
        // throws.
        return filename.replaceAll("[:\\\\/*?|<>]", "_");
    }
}
