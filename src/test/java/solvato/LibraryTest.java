/*
 * Exercises the library through its own calls, without the window. openLibrary makes a new home
 * folder and takes the FileArchive singleton; each test then adds WAV files and groups and reads
 * the results back. Tracks are compared as "Artist/Title" strings built by names, which
 * LibraryMenusTest also uses. All tests share one library and music folder, so counts are taken as
 * differences from a value read earlier in the test.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.*;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The music library as the program runs it after its start: the database made under the data
 * folder with its system groups, audio files added to a group, the search, order kept through
 * remove and move, the play history, and the library reopened with its data.
 */
class LibraryTest {

    /**
     * Set once in openLibrary and shared by every test in the class.
     */
    static File home;
    static File music;
    static FileArchive library;

    @BeforeAll
    static void openLibrary() throws Exception {
        // The database must end up under this folder, as the first test checks.
        home = BehindTheChecks.newHome();
        music = new File(home, "music");
        music.mkdirs();
        library = FileArchive.getInstance(); // as StartupTimer does after the player start
    }

    @Test
    void groupKeepsItsTracksInOrderAndTheLibraryReopensWithThem() throws Exception {
        // The database folder comes from the preferences and must lie under home, so the test
        // works only on its own data.
        File dbDir = SystemPreferences.getInstance().fa_getCurrentFileArchiveDirectory();
        assertTrue(dbDir.getPath().startsWith(home.getPath()));
        // All five system groups must exist as soon as the library has opened.
        for (SystemGroup g : new SystemGroup[] {SystemGroup.UNSORTED, SystemGroup.SEARCH_RESULTS,
                SystemGroup.PLAY_HISTORY, SystemGroup.RECORDINGS, SystemGroup.STANDARD}) {
            assertNotNull(library.getGroupById(g.getGroupId()), g.name());
        }

        Playlist3 party = new Playlist3("Party");
        assertTrue(library.addGroup(library.getRootGroup(), party)); // FileArchivePanel.addChildGroup
        ArrayList<File> files = new ArrayList<File>();
        for (String name : new String[] {"Miles Davis - So What", "Daft Punk - Around The World",
                "Aphex Twin - Xtal", "Moby - Porcelain"}) {
            files.add(wav(name));
        }
        // Run directly on the test thread, so the four tracks are in Party when this call returns.
        new AddFilesTask2(party, files).doInBackground(); // what a drop on the group runs
        // the file name gives artist and title
        assertEquals(List.of("Miles Davis/So What", "Daft Punk/Around The World", "Aphex Twin/Xtal",
                "Moby/Porcelain"), names(library.getGroupFiles(party)));

        // The list is read once and indexed below: index 1 is Daft Punk, index 0 is Miles Davis.
        List tracks = library.getGroupFiles(party);
        assertTrue(library.removeFileFromGroup((Track3) tracks.get(1)));
        Playlist3 chill = new Playlist3("Chill");
        library.addGroup(library.getRootGroup(), chill);
        // Moving takes Miles Davis out of Party, which leaves Aphex Twin and Moby in their
        // original order.
        assertTrue(library.moveFileToGroup((Track3) tracks.get(0), chill));
        assertEquals(List.of("Aphex Twin/Xtal", "Moby/Porcelain"), names(library.getGroupFiles(party)));
        assertEquals(List.of("Miles Davis/So What"), names(library.getGroupFiles(chill)));

        // closed as StartupTimer.shutdown closes it, then opened again
        FileArchiveDao.getInstance().shutdownCompact();
        FileArchiveDatabase.getInstance().closeConnection();
        // default.script in dbDir shows the database was written to disk on close.
        assertTrue(new File(dbDir, "default.script").isFile());
        // The reads after flush must still show the grouping made before the close, and they are
        // made by id, not through the old objects.
        library.flush();
        assertEquals(List.of("Aphex Twin/Xtal", "Moby/Porcelain"),
                names(library.getGroupFiles(library.getGroupById(party.getUniqueId()))));
        assertEquals("Chill", library.getGroupById(chill.getUniqueId()).getItemName());
        assertNotNull(library.getFileBySrc(files.get(1).getPath())); // off the group, still known
    }

    /** The quick search as SearchWorker runs it: free text in any column, or "artist:", any case. */
    @Test
    void searchFindsTracksByTitleOrArtistInAnyCase() throws Exception {
        // The search tracks go into the default group.
        Playlist3 unsorted = library.getDefaultGroup();
        assertTrue(library.addTrack(unsorted, new Track3(wav("Boards Of Canada - Roygbiv"))));
        assertTrue(library.addTrack(unsorted, new Track3(wav("Roygbiv Band - Dayvan Cowboy"))));

        // Both words must match: only the first track has "boards", even though the second has
        // roygbiv in its artist.
        assertEquals(List.of("Boards Of Canada/Roygbiv"), found("roygbiv boards"));
        // Matches in any case: "COWBOY" finds the title Dayvan Cowboy.
        assertEquals(List.of("Roygbiv Band/Dayvan Cowboy"), found("COWBOY"));
        // The artist: prefix matches only artists, so Boards Of Canada with its Roygbiv title is
        // left out.
        assertEquals(List.of("Roygbiv Band/Dayvan Cowboy"), found("artist:roygbiv band"));
        // The title: prefix leaves out Roygbiv Band, whose roygbiv is in the artist only.
        assertEquals(List.of("Boards Of Canada/Roygbiv"), found("title:roygbiv"));
        // No match gives null, not an empty group, which is why found asserts non-null.
        assertNull(library.search(SearchQueryType.parseQuery("nothing like it"), false));
    }

    @Test
    void knownFileIsLinkedNotAddedAgainAndRootTakesNoFiles() throws Exception {
        File f = wav("Air - La Femme D'Argent");
        Playlist3 a = new Playlist3("A");
        Playlist3 b = new Playlist3("B");
        library.addGroup(library.getRootGroup(), a);
        library.addGroup(library.getRootGroup(), b);
        // Read after the groups exist and before the file is added, so exactly one new file is
        // expected.
        int before = library.getDatabase().countFiles();

        assertTrue(library.addTrack(a, new Track3(f)));
        assertTrue(library.addTrack(b, new Track3(f)));
        // The root refuses files, so this add returns false.
        assertFalse(library.addTrack(library.getRootGroup(), new Track3(f)));
        // Two group links but one stored file: before + 1.
        assertEquals(before + 1, library.getDatabase().countFiles());
        Track3 inA = (Track3) library.getGroupFiles(a).get(0);
        Track3 inB = (Track3) library.getGroupFiles(b).get(0);
        // An equal key in both groups shows one stored file shared by both.
        assertEquals(inA.getKey(), inB.getKey());
        assertEquals("La Femme D'Argent", inB.getTitle()); // a quote in a value is stored as given
    }

    /** HistoryManager as the decks feed it once a track has played long enough. */
    @Test
    void playHistoryRecordsAPlayedTrack() throws Exception {
        Track3 track = new Track3(wav("Orbital - Halcyon"));
        assertTrue(library.addTrack(library.getDefaultGroup(), track));
        HistoryManager history = HistoryManager.getInstance();
        // The session is started before any entry is added.
        history.startSession(); // DualSoundPlayer at start
        history.addEntry(new HistoryEntry(track));

        CueSnapshot session = history.getSession();
        assertEquals(List.of("Orbital/Halcyon"), names(history.getFilesOfSession(session.getUniqueId(), true)));
        // The no-argument static form must list the track too.
        assertTrue(names(HistoryManager.getFilesOfSession()).contains("Orbital/Halcyon"));
        // Adding the entry must also set the track's last-played time in the library.
        assertTrue(library.getFileBySrc(track.getPath()).getLastPlayed() > 0);
        assertTrue(history.containsFile(track));
    }

    /**
     * Asserts a non-null result, so it suits only queries expected to match.
     */
    private static List<String> found(String query) {
        Playlist3 result = FileArchive.getInstance().search(SearchQueryType.parseQuery(query), false);
        assertNotNull(result, query);
        return names(library.getGroupFiles(result));
    }

    /**
     * Package-private so LibraryMenusTest can compare tracks the same way.
     */
    static List<String> names(List tracks) {
        List<String> names = new ArrayList<String>();
        for (Object o : tracks) {
            Track3 t = (Track3) o;
            names.add(t.getArtist() + "/" + t.getTitle());
        }
        return names;
    }

    /** A short silent PCM WAV named "Artist - Title.wav". */
    static File wav(String name) throws Exception {
        // Always written under music, the folder openLibrary made.
        return BehindTheChecks.writeWav(new File(music, name + ".wav"), 0.1, frame -> 0);
    }
}
