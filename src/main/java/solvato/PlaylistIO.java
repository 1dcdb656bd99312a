package solvato;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The <code>PlaylistIO</code> class can load a playlist in a known format (m3u or lst) and write it out as m3u.
 * A file of any other format is not read.
 */
public final class PlaylistIO
{
    private Logger logger = Logger.getLogger(getClass().getName());

    /**
     * Format ids accepted by readPlaylist. Its switch matches 0 and 2 as literals, so these values
     * and those cases must change together.
     */
    private static int FORMAT_AUTO = -1;
    private static int FORMAT_M3U = 0;
    private static int FORMAT_OTHER = 1;
    private static int FORMAT_LST = 2;

    /**
     * Extensions of the known playlist files.
     */
    private static ArrayList PLAYLIST_EXTENSIONS;

    /**
     * Lower-case extensions used by isPlaylistFile. The lookup there is case-sensitive.
     */
    static
    {
        PLAYLIST_EXTENSIONS = new ArrayList(2);
        PLAYLIST_EXTENSIONS.add("m3u");
        PLAYLIST_EXTENSIONS.add("lst");
    }

    /**
     * Reads a playlist file in a format guessed from its extension and converts it to a list of track paths.
     *
     * @param f a playlist file with a known extension (m3u/lst)
     * @return track paths as an <code>ArrayList</code>, or null for an unknown format
     */
    public final ArrayList readPlaylist(File f) throws IOException
    {
        return readPlaylist(f, FORMAT_AUTO);
    }

    /**
     * Reads a playlist file in the specified format and converts it to a list of track paths.
     *
     * @param f a playlist file
     * @param formatId determines the format to use, -1 guesses it from the file extension
     * @return track paths as an <code>ArrayList</code>, or null for an unknown format
     */
    public final ArrayList readPlaylist(File f, int formatId) throws IOException
    {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;

        try
        {
            // The file is opened before the format is known, so a missing file fails even when the
            // format would give null.
            fileReader = new FileReader(f);
            bufferedReader = new BufferedReader(fileReader);

            // Auto-detection compares the lower-cased extension, so "M3U" and "m3u" both select
            // M3U. Any other extension leaves -1, which falls to the default case and yields null.
            if (formatId == -1 && FileUtils4.getExtension(f) != null)
            {
                String extension = FileUtils4.getExtension(f).toLowerCase();
                if(extension.equals("m3u"))
                    formatId = FORMAT_M3U;
                else if(extension.equals("lst"))
                    formatId = FORMAT_LST;
            }

            ArrayList trackList;
            try
            {
                switch (formatId)
                {
                    case 0:
                        trackList = readM3u(f, bufferedReader);
                        break;

                    case 2:
                        trackList = readLst(bufferedReader);
                        break;

                    default:
                        trackList = null;
                }
            }
            finally
            {
                // Both readers are closed on every path, including when a reader method throws.
                bufferedReader.close();
                fileReader.close();
            }

            return trackList;
        }
        catch (IOException ioe)
        {
            // The checked IOException is rethrown (declared: the callers catch it as IOException).
            throw sneakyThrow(ioe);
        }
    }


    private static ArrayList<String> readLst(BufferedReader in)
    {
        String  line;
        ArrayList<String> trackList = new ArrayList<String>();

        Scanner sc = new Scanner(in);
        String lineSeparator = System.getProperty("line.separator");
        // Entries are split on the platform line separator, not on any other line ending.
        sc.useDelimiter(lineSeparator);
        while (sc.hasNext())
        {
            line = sc.next();

            // Keeps the text before the first '|' of each entry. Every entry must contain '|',
            // otherwise substring throws.
            trackList.add(line.substring(0, line.indexOf("|")));
        }

        return trackList;
    }

    private static ArrayList<String> readM3u(File basefile, BufferedReader in)
    throws IOException
    {
        ArrayList<String> trackList = new ArrayList<String>();

        String basefilePath = basefile.getParentFile().getAbsolutePath() + File.separator;
        String winDriveUnit = "";

        String basefileStr = basefile.getAbsolutePath();
        // Drive prefix up to and including the first ':' of the playlist path: "C:\lists\a.m3u"
        // gives "C:". Without a colon it stays empty.
        int idx = basefileStr.indexOf(':');
        if(idx >= 0)
            winDriveUnit = basefileStr.substring(0, idx + 1); // TODO strong assumption

        for (String line; (line = in.readLine()) != null;)
        {
            line = line.trim();
            // Blank lines and lines starting with '#', such as #EXTINF, are skipped. Entries
            // containing ':' are taken as complete and kept unchanged.
            if (line.length() > 0 && line.charAt(0) != '#')
            {
                String path = line;
                //no unit information? => Linux/OSX path or relative to playlist path
                if(line.indexOf(':') < 0)
                {
                    //  /path/to/song.wav => [current-windows-unit-letter]:/path/to/song.wav
                    // or path/to/song.wav => [absolute-path-to-playlist-folder]\path\to\song.wav
                    if(line.startsWith("/") || line.startsWith("\\") && !line.startsWith("\\\\"))
                        path = winDriveUnit + line;
                    else if(!line.startsWith("\\\\"))
                    {
                        // A relative entry "songs\a.mp3" in C:\lists is tried as
                        // C:\lists\songs\a.mp3. If that does not exist, it becomes C:\songs\a.mp3.
                        // Entries starting with "\\" are kept as they are.
                        String playListFolderRelativePath = basefilePath + line;
                        if(!(new File(playListFolderRelativePath)).exists())
                           playListFolderRelativePath = winDriveUnit + File.separator + line;

                        path =playListFolderRelativePath;
                    }
                }
                trackList.add(path);
            }
        }

        return trackList;
    }
    
    /**
     * Applies the same drive and folder resolution as readM3u to the single path p.
     */
    private static String resolvePath(String p, String winDriveUni, String basefilePath)
    {
    	//Windows specific for the most parts

    	//assume /path/to/songs => uni:/path/to/songs
        if (p.indexOf(':') < 0)
        {
            if (p.startsWith("/") || p.startsWith("\\") && !p.startsWith("\\\\"))
            {
                p = winDriveUni + p;
            }
            else if (!p.startsWith("\\\\"))
            	//prepend song file relative to playlist path
            {
                String relativePath = basefilePath + p;
                if (!(new File(relativePath)).exists())
                {
                    relativePath = winDriveUni + File.separator + p;
                }
                p = relativePath;
            }
        }
        return p;
    }

    /**
     * Write a m3u file from an <code>ArrayList</code> of <code>Track3</code> objects
     *
     * @param trackList
     * @param file
     * @param formatId
     */
    public final void writePlaylist(ArrayList<Track3> trackList, File file, int formatId)
    {
        // Every formatId, including unknown ones, writes m3u.
        switch (formatId)
        {
            default: //m3u only for now
               writeM3u(trackList, file);
        }
    }

    private void writeM3u(ArrayList<Track3> trackList, File file)
    {
        BufferedWriter fileWriter = null;

        try
        {
            fileWriter = new BufferedWriter(new FileWriter(file));
            // Layout: #EXTM3U, then for each track an #EXTINF line followed by its path. newLine
            // puts the platform separator before each line, so there is none after the last path.
            fileWriter.write("#EXTM3U");

            for (Track3 audiFile : trackList)
            {
                fileWriter.newLine();
                // Length is read in milliseconds and truncated to seconds, so 185900 gives 185.
                // %2d pads to two characters, so 5 becomes " 5". The text part is artist and
                // album.
                fileWriter.write(String.format("#EXTINF:%2d,%s - %s", new Object[] {
                        Long.valueOf(audiFile.getLength() / 1000L),
                        audiFile.getArtist(),
                        audiFile.getTitle()
                      }));
                fileWriter.newLine();
                fileWriter.write(audiFile.getPath());
            }
        }
        catch (IOException ioe)
        {
            // Write errors are only logged, and the file may be left partly written.
            logger.log(Level.WARNING,"", ioe);
        }
        finally
        {
            try
            {
                if (fileWriter != null)
					fileWriter.close();
			}
            catch (IOException ioe)
            {
				logger.log(Level.WARNING, "", ioe);
			}
        }
    }

    /**
     * TODO more extensions, checks
     *
     * @param file
     * @return true, if and only if the given <code>File</code> represents a known playlist file, false otherwise
     */
    public static boolean isPlaylistFile(File file)
    {
        // Only existing files qualify. The extension check is case-sensitive, so "a.M3U" is not
        // recognised.
        if (file == null || !file.exists())
            return false;

        String extension = FileUtils4.getExtension(file);

        if (extension == null)
            return false;

        return PLAYLIST_EXTENSIONS.contains(extension);
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    /** Same as {@link #writePlaylist(ArrayList, File, int)}. */
    public final void save(ArrayList trackList, File file, int formatId)
    {
        writePlaylist(trackList, file, formatId);
    }
}
