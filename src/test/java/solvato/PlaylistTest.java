package solvato;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The decks' lists and the waitlist as their panels and table models use them: tracks added,
 * moved and removed, a table refresh, the lists stored at program end and read back at the next
 * start, each list apart from the others; in the started program, files and iTunes playlists
 * added to a deck's list, the empty deck taking the list's first track, a list's selected
 * track sent to the other, empty deck, the waitlist's only track going back to deck 1's list, and
 * a deck's list spread over both decks' lists.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class) // the window starts first, with empty lists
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

    /** The tag editor's next (PlayerController's stored list of the deck) goes through the list in its order. */
    @Test
    void tagEditorNextGoesThroughTheDeckListInOrder() {
        Playlist2 deck = new Playlist2(5);
        for (int i = library.size() - 1; i >= 0; i--) {
            deck.add(Track.from(library.get(i)));
        }
        deck.persist();
        Playlist stored = deck.getBackend();
        List<String> seen = new ArrayList<String>();
        for (int i = 0; i < library.size(); i++) {
            stored.selectNext(); // FileRenamer.navigate
            seen.add(stored.getSelectedTrack().getArtist());
        }
        assertEquals(List.of("D", "C", "B", "A"), seen);
    }

    /** A list holding one file three times: update rewrites the given entry's own row, not the row at the position an earlier move left behind. */
    @Test
    void updateKeepsTheOtherEntriesOfTheSameFile() {
        Playlist stored = new Playlist2(6).getBackend();
        Track a = Track.from(library.get(0)), b = Track.from(library.get(0));
        stored.append(a); // 1.0
        stored.append(b); // 2.0
        stored.insertAtIndex(b, 0); // 2.0 to 0.5
        stored.append(Track.from(library.get(0))); // 2.0
        assertTrue(stored.update(a)); // not the new entry at 2.0 moved onto a's row at 1.0
    }

    /**
     * In the started program: files added to deck 1's empty list (its add menu runs AddFilesTask)
     * come in in order and the empty deck takes the first (the list's model listener); "remove
     * all" on the list leaves the loaded deck as it is, and files added then stay in the list only.
     */
    @Test
    @Order(1)
    void filesAddedToAnEmptyDeckListLoadTheFirstIntoTheDeck() throws Exception {
        BehindTheChecks.showMainWindow();
        File home = new File(System.getProperty("user.home"));
        Deck deck = DualSoundPlayer.getInstance().getPlayer1();
        PlayListTable list = deck.getPlaylistView().getQueue();
        assertNull(deck.getTrack());
        assertEquals(0, list.getRowCount());

        List<File> files = List.of(wav(home, "E - Five"), wav(home, "F - Six"));
        SwingUtilities.invokeAndWait(() -> list.addListAndRun(files, false));
        waitFor(() -> list.getRowCount() == 2 && deck.getTrack() != null);
        assertEquals(files.get(0).getPath(), deck.getTrack().getPath());
        assertEquals(files.get(1).getPath(), list.getTrackAt(1).getPath());

        Track loaded = deck.getTrack();
        SwingUtilities.invokeAndWait(() -> list.getTableModel().clearAll());
        assertEquals(0, list.getRowCount());
        SwingUtilities.invokeAndWait(() -> list.addListAndRun(List.of(files.get(1)), false));
        waitFor(() -> list.getRowCount() == 1);
        Thread.sleep(300);
        assertSame(loaded, deck.getTrack());

        // the list's selected track sent to the other, empty deck (the load-on-deck-2 action)
        Deck deck2 = DualSoundPlayer.getInstance().getPlayer2();
        assertNull(deck2.getTrack());
        SwingUtilities.invokeAndWait(() -> {
            list.setRowSelectionInterval(0, 0);
            list.activateSelection();
            ActionRegistry.getInstance().selectTrackOnDeck(2);
        });
        PlayListTable list2 = deck2.getPlaylistView().getQueue();
        waitFor(() -> deck2.getTrack() != null && list2.getRowCount() == 1); // and into its list
        assertEquals(files.get(1).getPath(), deck2.getTrack().getPath());
        SwingUtilities.invokeAndWait(() -> list2.getTableModel().clearAll());
    }

    /**
     * In the started program: the iTunes playlist chosen for deck 2's list (the chooser's
     * listener hands it to loadVector) puts its file tracks into the library and, in its order,
     * into the list; its stream is left out.
     */
    @Test
    @Order(2)
    void itunesPlaylistChosenForADeckListGoesIntoTheLibraryAndTheList() throws Exception {
        File home = new File(System.getProperty("user.home"));
        File one = wav(home, "track1");
        File two = wav(home, "track2");
        File xml = new File(home, "iTunes Music Library.xml");
        Files.writeString(xml.toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<plist version=\"1.0\"><dict>\n"
                + "<key>Tracks</key><dict>\n" + itunesTrack(1, one) + itunesTrack(2, two)
                + " <key>3</key><dict><key>Track ID</key><integer>3</integer><key>Name</key><string>Radio</string>"
                + "<key>Track Type</key><string>URL</string><key>Location</key><string>http://localhost/stream</string></dict>\n"
                + "</dict>\n<key>Playlists</key><array>\n"
                + " <dict><key>Name</key><string>Party</string><key>Playlist ID</key><integer>7</integer>"
                + "<key>Playlist Items</key><array><dict><key>Track ID</key><integer>2</integer></dict>"
                + "<dict><key>Track ID</key><integer>3</integer></dict><dict><key>Track ID</key><integer>1</integer></dict>"
                + "</array></dict>\n</array></dict></plist>\n");
        ITunesLibrary itunes = ITunesLibrary.getInstance();
        assertTrue(itunes.load(xml));
        java.util.Vector chosen = new java.util.Vector();
        chosen.add(new CheckableItem((Playlist4) itunes.getTracks().get(0)));

        PlayListTable list = DualSoundPlayer.getInstance().getPlayer2().getPlaylistView().getQueue();
        assertEquals(0, list.getRowCount());
        SwingUtilities.invokeAndWait(() -> list.loadVector(chosen));
        waitFor(() -> list.getRowCount() == 2);
        assertEquals(two.getCanonicalPath(), list.getTrackAt(0).getPath());
        assertEquals(one.getCanonicalPath(), list.getTrackAt(1).getPath());
        assertNotNull(FileArchive.getInstance().findTrackByPath(one.getCanonicalPath()));
        assertNotNull(FileArchive.getInstance().findTrackByPath(two.getCanonicalPath()));
    }

    /**
     * In the started program, both decks loaded: the waitlist switched on and left with one track
     * that no deck holds; switched back to the playlists, that track goes into deck 1's list.
     */
    @Test
    @Order(3)
    void waitlistsOnlyTrackGoesToDeck1sListWhenThePlaylistsReturn() throws Exception {
        Deck deck = DualSoundPlayer.getInstance().getPlayer1();
        assertNotNull(deck.getTrack());
        SwingUtilities.invokeAndWait(() -> BrowserPanel.getInstance().getWaitlistButton().doClick());
        WaitListTable waitlist = PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getTable();
        SwingUtilities.invokeAndWait(() -> waitlist.clearTracks());
        SwingUtilities.invokeAndWait(() -> waitlist.addToWaitlist(
                Track.wrapAll(new ArrayList<Track3>(List.of(library.get(3)))), 0));
        waitFor(() -> waitlist.getRowCount() == 1);

        SwingUtilities.invokeAndWait(() -> BrowserPanel.getInstance().getPlaylistsButton().doClick());
        waitFor(() -> waitlist.getRowCount() == 0); // WaitlistBalanceTask empties it last
        PlayListTable list = deck.getPlaylistView().getQueue();
        waitFor(() -> list.getRowCount() == 1);
        assertEquals(library.get(3).getPath(), list.getTrackAt(0).getPath());
    }

    /**
     * In the started program: "spread equally" on deck 1's list of four tracks moves its second and
     * fourth tracks to deck 2's list, in their order, and leaves the first and third; "spread
     * randomly" then moves one of the two left.
     */
    @Test
    @Order(4)
    void spreadingADeckListMovesEverySecondTrackToTheOtherDecksList() throws Exception {
        PlayListTable left = DualSoundPlayer.getInstance().getPlayer1().getPlaylistView().getQueue();
        PlayListTable right = DualSoundPlayer.getInstance().getPlayer2().getPlaylistView().getQueue();
        SwingUtilities.invokeAndWait(() -> {
            left.getTableModel().clearAll();
            right.getTableModel().clearAll();
            left.insertFiles(new ArrayList<Track3>(library), -1);
        });
        waitFor(() -> left.getRowCount() == 4);
        SwingUtilities.invokeAndWait(() -> left.getPlaylistActions().spreadEqually());
        waitFor(() -> right.getRowCount() == 2);
        assertEquals(List.of(library.get(0).getPath(), library.get(2).getPath()), paths(left));
        assertEquals(List.of(library.get(1).getPath(), library.get(3).getPath()), paths(right));

        // "spread randomly" on the two left moves one of them, at random, to the end of the right
        SwingUtilities.invokeAndWait(() -> left.getPlaylistActions().spreadRandomly());
        waitFor(() -> right.getRowCount() == 3);
        assertEquals(1, left.getRowCount());
        assertEquals(List.of(library.get(1).getPath(), library.get(3).getPath()), paths(right).subList(0, 2));
        List<String> all = new ArrayList<String>(paths(left));
        all.addAll(paths(right));
        assertEquals(4, new java.util.HashSet<String>(all).size());
    }

    /** An iTunes library entry for a file on disk. */
    private static String itunesTrack(int id, File file) {
        return " <key>" + id + "</key><dict><key>Track ID</key><integer>" + id + "</integer><key>Name</key><string>"
                + file.getName() + "</string><key>Track Type</key><string>File</string><key>Location</key><string>"
                + "file://localhost" + file.toURI().getRawPath() + "</string></dict>\n";
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        long until = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < until) {
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private static List<String> paths(PlayListTable list) {
        List<String> paths = new ArrayList<String>();
        for (Track t : list.getTrackArray()) {
            paths.add(t.getPath());
        }
        return paths;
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
