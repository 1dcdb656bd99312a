package solvato;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The decks' lists and the waitlist as their panels and table models use them: tracks added,
 * moved and removed, a table refresh, the lists stored at program end and read back at the next
 * start, each list apart from the others.
 */
class PlaylistTest {

    private static final List<Track3> library = new ArrayList<Track3>();

    @BeforeAll
    static void openLibrary() throws Exception {
        File home = Files.createTempDirectory("playlist-test").toFile();
        System.setProperty("user.home", home.getPath());
        FileArchive archive = FileArchive.getInstance(); // the lists hold library files
        for (String name : new String[] {"A - One", "B - Two", "C - Three", "D - Four"}) {
            Track3 t = new Track3(wav(home, name));
            assertTrue(archive.addTrack(archive.getDefaultGroup(), t));
            library.add(t);
        }
    }

    @Test
    void deckListKeepsItsOrderThroughMoveRemoveAndTheNextStart() {
        Playlist2 deck = new Playlist2(1); // PlaylistPanel2 of deck 1
        for (Track3 t : library) {
            deck.add(Track.from(t)); // PlaylistTableModel.appendTrack
        }
        assertEquals(List.of("A", "B", "C", "D"), artists(deck));

        deck.move(0, 2); // a row dragged down
        assertEquals(List.of("B", "C", "A", "D"), artists(deck));
        deck.moveTrack((Track) deck.getTracks().get(3), 0); // a track dropped on top
        assertEquals(List.of("D", "B", "C", "A"), artists(deck));
        deck.remove((Track) deck.getTracks().get(2));
        deck.setModified(true); // PlaylistPanel2.refreshTable: the order stays
        assertEquals(List.of("D", "B", "A"), artists(deck));

        deck.persist(); // PlaylistPanel2.shutdown
        assertEquals(List.of("D", "B", "A"), artists(new Playlist2(1)));
    }

    /** PlaylistPanel3's list, stored like a deck's; clearing it (clearAll) leaves the decks' lists. */
    @Test
    void waitlistIsStoredAndClearedOnItsOwn() {
        Playlist2 deck = new Playlist2(2);
        deck.add(Track.from(library.get(0)));
        deck.persist();
        Playlist2 waitlist = new Playlist2(3);
        waitlist.add(Track.from(library.get(2)));
        waitlist.add(Track.from(library.get(1)));
        waitlist.persist(); // PlaylistPanel3.updateWaitListSettings
        assertEquals(List.of("C", "B"), artists(new Playlist2(3)));

        waitlist.clear(); // PlaylistTableModel.clearAll
        waitlist.reset();
        assertEquals(0, waitlist.getTrackCount());
        assertEquals(List.of(), artists(new Playlist2(3)));
        assertEquals(List.of("A"), artists(new Playlist2(2)));
    }

    private static List<String> artists(Playlist2 list) {
        List<String> names = new ArrayList<String>();
        for (Object o : list.getTracks()) {
            names.add(((Track) o).getArtist());
        }
        return names;
    }

    /** A short silent PCM WAV named "Artist - Title.wav". */
    private static File wav(File dir, String name) throws Exception {
        return BehindTheChecks.writeWav(new File(dir, name + ".wav"), 0.1, frame -> 0);
    }
}
