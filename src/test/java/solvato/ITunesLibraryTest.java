/*
 * Writes small plist library files into a JUnit temp folder and loads them through the shared
 * ITunesLibrary instance. The first test builds three tracks and two playlists. It reads the
 * playlist names through getTracks and playlist 7's tracks through getPlaylistTracks, then checks
 * title, decoded artist, rating, file source and resolved path. The second gives load a missing
 * file, a truncated document and a plist without the library dictionaries, and expects false each
 * time. write is the helper both tests use to put text on disk.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Importing an iTunes library: its playlists, their tracks, and where each track's file is. */
class ITunesLibraryTest {

    /**
     * JUnit supplies a new folder for each test and removes it afterwards.
     */
    @TempDir
    File dir;

    @Test
    void loadsPlaylistsWithTheirTracks() throws Exception {
        File song = new File(dir, "My Song.mp3");
        // A one-byte file is enough for the track's location to resolve to an existing canonical
        // path.
        Files.write(song.toPath(), new byte[] {0});
        // the file names its document type as iTunes writes it (a local name here, never fetched)
        String doctype = new File(dir, "missing/PropertyList-1.0.dtd").toURI().toString();
        File xml = write("library.xml",
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" \"" + doctype + "\">\n"
                + "<plist version=\"1.0\"><dict>\n"
                + "<key>Major Version</key><integer>1</integer>\n"
                + "<key>Tracks</key><dict>\n"
                + " <key>101</key><dict><key>Track ID</key><integer>101</integer><key>Name</key><string>Other</string>"
                + "<key>Track Type</key><string>File</string><key>Location</key><string>file://localhost/nowhere/other.mp3</string></dict>\n"
                + " <key>102</key><dict><key>Track ID</key><integer>102</integer><key>Name</key><string>Mine</string>"
                + "<key>Artist</key><string>Tom &amp; Jerry</string><key>Rating</key><integer>80</integer>"
                + "<key>Track Type</key><string>File</string>"
                + "<key>Location</key><string>file://localhost" + song.toURI().getRawPath() + "</string></dict>\n"
                + " <key>103</key><dict><key>Track ID</key><integer>103</integer><key>Name</key><string>Radio</string>"
                + "<key>Track Type</key><string>URL</string><key>Location</key><string>http://localhost/stream</string></dict>\n"
                + "</dict>\n"
                + "<key>Playlists</key><array>\n"
                + " <dict><key>Name</key><string>Library</string><key>Master</key><true/><key>Playlist ID</key><integer>1</integer>"
                + "<key>Playlist Items</key><array><dict><key>Track ID</key><integer>101</integer></dict></array></dict>\n"
                + " <dict><key>Name</key><string>Party</string><key>Playlist ID</key><integer>7</integer>"
                + "<key>Playlist Items</key><array><dict><key>Track ID</key><integer>102</integer></dict>"
                + "<dict><key>Track ID</key><integer>103</integer></dict></array></dict>\n"
                + "</array></dict></plist>\n");

        ITunesLibrary library = ITunesLibrary.getInstance();
        assertTrue(library.load(xml));

        List<String> names = new ArrayList<String>();
        // getTracks yields the playlists, as Playlist4 objects, in document order.
        for (Object p : library.getTracks()) {
            names.add(((Playlist4) p).getName());
        }
        assertEquals(List.of("Library", "Party"), names);

        // Playlist 7's tracks come back in the order of its Playlist Items.
        ArrayList party = library.getPlaylistTracks(7);
        assertEquals(2, party.size());
        MediaItem2 mine = (MediaItem2) party.get(0);
        MediaItem2 radio = (MediaItem2) party.get(1);
        assertEquals("Mine", mine.title);
        // The artist's &amp; must come back as a plain ampersand, and flags holds the Rating value
        // 80.
        assertEquals("Tom & Jerry", mine.artist);
        assertEquals(80, mine.flags);
        assertTrue(mine.isFileSource());
        // Canonical paths on both sides mean the encoded space in the location must be decoded for
        // the two to match; links in the temp path do not matter.
        assertEquals(song.getCanonicalPath(), mine.getCanonicalPath());
        assertEquals("Radio", radio.title);
        assertFalse(radio.isFileSource());
    }

    @Test
    void missingOrBrokenLibraryIsNotLoaded() throws Exception {
        ITunesLibrary library = ITunesLibrary.getInstance();
        // The same instance is reused for all three failures, so load must answer false, not
        // throw, for each of them.
        assertFalse(library.load(new File(dir, "none.xml")));
        assertFalse(library.load(write("broken.xml", "<plist><dict><key>Tracks</key><dict>")));
        assertFalse(library.load(write("text.xml", "<plist><string>no library</string></plist>")));
    }

    private File write(String name, String text) throws Exception {
        File f = new File(dir, name);
        // UTF-8 matches the encoding named in the XML declaration of the first test's file.
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }
}
