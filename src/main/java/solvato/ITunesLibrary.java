/*
 * Process-wide holder for one parsed iTunes library. load parses an XML library file through
 * LibraryParser into a fresh SelectionResult and replaces whatever was loaded before. The getters
 * expose that result's two lists, so a load must have run first. getPlaylistTracks joins the two
 * lists, because playlist entries hold indices into the track list.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

import org.jdesktop.swingx.util.OS;

public final class ITunesLibrary {
    private Logger log;
    private LibraryParser parser;
    private SelectionResult library;
    private static ITunesLibrary instance;

    private ITunesLibrary() {
        this.log = ( Logger.getLogger(this.getClass().getName()));
    }

    /**
     * On Windows the path is built from the My Music folder reported by a registry query; on other
     * systems it is looked up under the user's home folder.
     */
    public static File defaultLibraryFile() {
        File file = null;
        if(OS.isWindows()) {
            file = new File(RegistryFolders.runRegQuery("Reg Query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"My Music\"").concat(File.separator).concat("iTunes").concat(File.separator).concat("iTunes Music Library.xml"));
        }
        else { // macOS, and the same home-folder path on other systems
            final String userHome = System.getProperty("user.home");
            file = new File(userHome, "Music/iTunes/iTunes Library.xml");
            // The newer file name is preferred. The older name is used only when the newer file is
            // missing and the older one exists; otherwise the missing newer path is returned.
            if(!(file != null && file.exists())) {
                final File file2 = new File(userHome, "Music/iTunes/iTunes Music Library.xml");
                if(file2 != null && file2.exists()) {
                    file = file2;
                }
            }
        }
        return file;
    }

    public synchronized boolean loadDefault() {
        synchronized(this) {
            return this.load(defaultLibraryFile());
        }
    }

    public final synchronized boolean load(File file) {
        synchronized(this) {
            return this.loadFile(file);
        }
    }

    /**
     * Lazily creates the single instance while holding the class lock, so concurrent first calls
     * share one object.
     */
    public static synchronized ITunesLibrary getInstance() {
        synchronized(ITunesLibrary.class) {
            if(ITunesLibrary.instance == null) {
                ITunesLibrary.instance = new ITunesLibrary();
            }
            return ITunesLibrary.instance;
        }
    }

    public final ArrayList getTracks() {
        return this.library.unselectedItems;
    }

    ArrayList getPlaylists() {
        return this.library.unselectedItems;
    }

    private Playlist4 findPlaylist(int id) {
        Iterator iterator = this.getTracks().iterator();
        while(iterator.hasNext()) {
            Playlist4 playlist = (Playlist4)iterator.next();
            if(playlist.getCount() == id) {
                return playlist;
            }
        }
        return null;
    }

    /**
     * id must equal some playlist's getCount. Each Integer in that playlist's track list is an
     * index into the loaded track list, so indices [3, 0] yield the items at positions 3 and 0, in
     * that order.
     */
    public final ArrayList getPlaylistTracks(int id) {
        ArrayList playlistTracks = this.getTracks();
        Playlist4 playlist = null;
        Iterator iterator = playlistTracks.iterator();
        while(iterator.hasNext()) {
            Playlist4 playlist2 = (Playlist4)iterator.next();
            if(playlist2.getCount() == id) {
                playlist = playlist2;
                break;
            }
        }
        ArrayList tracks = playlist.getTracks();
        ArrayList playlistTracks2 = new ArrayList(tracks.size());
        ArrayList selectedItems = this.library.selectedItems;
        Iterator iterator2 = tracks.iterator();
        while(iterator2.hasNext()) {
            Integer x = (Integer) iterator2.next();
            playlistTracks2.add(selectedItems.get(x.intValue()));
        }
        return playlistTracks2;
    }

    private synchronized boolean loadFile(File file) {
        synchronized(this) {
            // A null file falls back to the default library location.
            if(file == null) {
                file = defaultLibraryFile();
            }
            this.library = new SelectionResult();
            this.parser = new LibraryParser(this.library, file);
            return this.parser.parse();
        }
    }

    public final ArrayList getTrackList() {
        return this.library.selectedItems;
    }
}
