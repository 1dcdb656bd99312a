/*
 * Drives the started main window as a user would. Each test clicks an item of the library's tool
 * menu or a deck list's menu, then polls shown windows on the event thread (shown, waitFor) until
 * a dialog, group or file shows up, and checks the result in the library, the tree, the tables or
 * the file's tag. The helpers write the inputs: silent WAVs, MP3s whose frames are set through
 * jaudiotagger, a plist library built by track and playlist, and pipe-separated lines for a BPM
 * group file. One program and one library are shared by all tests, so each test uses its own file
 * and group names.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.*;

import au.com.bytecode.opencsv.CSVReader;

import com.solvato.preferences.SystemPreferences;

import java.awt.Window;
import java.io.File;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.id3.ID3v24Frame;
import org.jaudiotagger.tag.id3.ID3v24Tag;
import org.jaudiotagger.tag.id3.framebody.FrameBodyPCNT;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * From the shown main window: the library's tool menu (ToolSwitchPopupMenu) imports an iTunes
 * library and a BPM music library and reloads the tags of all tracks; the deck list's tag editor
 * (FileRenamer) writes what the user typed into the file's frames of the same names, the deck
 * list shows each value under its header, and the library's CSV export shows them under theirs.
 */
class LibraryToolMenuTest {

    /**
     * Set once in the class set-up; imports, exports and the test's XML and data files are written
     * here, and music files go in its "music" folder.
     */
    static File home;
    static File music;

    @BeforeAll
    static void showMainWindow() throws Exception {
        home = BehindTheChecks.startMainWindow();
        music = new File(home, "music");
        music.mkdirs();
    }

    @Test
    void iTunesPlaylistsAreImportedWithTheirTracks() throws Exception {
        File a = wav("a");
        File b = wav("b");
        File c = wav("c");
        File xml = new File(home, "iTunes Library.xml");
        // Three tracks with ratings 60, 100 and 0, and two playlists, Warmup holding tracks 1 and
        // 2 and Peak holding track 3; a Playlist Items entry refers to a track by its Track ID.
        Files.write(xml.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<plist version=\"1.0\"><dict>\n"
                + "<key>Tracks</key><dict>\n" + track(1, 60, a) + track(2, 100, b) + track(3, 0, c) + "</dict>\n"
                + "<key>Playlists</key><array>\n" + playlist("Warmup", 7, 1, 2) + playlist("Peak", 8, 3)
                + "</array></dict></plist>\n").getBytes(StandardCharsets.UTF_8));
        // The import reads the library file named by this preference.
        SystemPreferences.getInstance().fa_setITunesLocation(xml);

        // Run with invokeAndWait, so the click's handler has finished when this returns; the
        // chooser dialog is then found by polling.
        toolMenu("import_itunes", false); // the playlist chooser
        ITunesPlaylistChooserDialog chooser = waitFor(() -> shown(ITunesPlaylistChooserDialog.class));
        // A null field counts as not yet, so this waits until the chooser has its playlists.
        waitFor(() -> chooser.playlists);
        SwingUtilities.invokeAndWait(() -> {
            chooser.selectAllPlaylists();
            chooser.importButton.doClick();
        });

        // waitFor only stops on a non-null answer, so a false condition is turned into null.
        waitFor(() -> group("Peak") != null && files(group("Peak")).size() == 1 ? true : null);
        List<Track3> warmup = files(group("Warmup"));
        assertEquals(List.of(a.getPath(), b.getPath()), List.of(warmup.get(0).getPath(), warmup.get(1).getPath()));
        assertEquals(3, warmup.get(0).getRating()); // the rating, 60 of 100 as 3 of 5
        assertEquals(c.getPath(), files(group("Peak")).get(0).getPath());
        // Closes the import's progress dialog so that later lookups with shown() don't find it
        // first.
        LocalServer.dispose(ImportMonitorDialog.class);
    }

    @Test
    void bpmLibraryIsImportedWithItsDataAndGroups() throws Exception {
        File data = new File(home, "DATA");
        data.mkdirs();
        // five files are counted and four are listed whole, so one is not imported
        Files.write(new File(data, "GROUPS.GPS").toPath(), List.of("NumGroups=2", "NumFiles=5", "Group1=HOUSE.GRP"));
        // Written in ISO-8859-1. Sections: [01] holds d and e, [01.02] holds f and a line with two
        // fields only, [03] holds g.
        Files.write(new File(data, "HOUSE.GRP").toPath(), List.of("[01]", line(1, wav("d")), line(2, wav("e")),
                "[01.02]", line(3, wav("f")), "Track4=short|line",
                "[03]", line(5, wav("g"))), StandardCharsets.ISO_8859_1); // a second top-level group after a short line

        toolMenu("import_bpm_fa", false);
        DatabaseImporterPanel importer = waitFor(() -> shown(DatabaseImporterPanel.class));
        SwingUtilities.invokeAndWait(() -> {
            // The first PathField in the panel takes the data folder.
            LocalServer.find(importer, PathField.class, f -> true).setText(data.getPath());
            importer.importButton.doClick();
        });

        javax.swing.JOptionPane done = waitFor(() -> shown(javax.swing.JOptionPane.class)); // "Importing successful"
        assertTrue(String.valueOf(done.getMessage()).contains("Attention: 1 files"), String.valueOf(done.getMessage()));
        // Closes the message's dialog, the OK a user would press.
        LocalServer.dispose(javax.swing.JDialog.class); // its OK
        // The nested group is named by the last part of its section name, "02" for 01.02.
        Playlist3 sub = waitFor(() -> group("02")); // 01.02, in the tree under 01
        Playlist3 top = group("01");
        assertNotNull(top);
        // Only d and e; f went to the nested group.
        assertEquals(2, files(top).size());
        Track3 f = files(sub).get(0);
        assertEquals("Artist 3", f.getArtist());
        assertEquals("Title 3", f.getTitle());
        assertEquals("Album 3", f.getAlbum());
        // The line's replay gain is written "-6,25", with a comma as decimal mark.
        assertEquals(-6.25, f.getReplayGain());
        assertEquals(1, files(sub).size());
        assertEquals("Title 5", files(group("03")).get(0).getTitle());
        LocalServer.dispose(DatabaseImporterPanel.class);
    }

    @Test
    void toolMenuReloadsTheTagsOfAllTracks() throws Exception {
        File mp3 = mp3("reload.mp3", "Before", "Record", "Carl", "1999");
        // doInBackground is called on the test thread, so the file is in the library once the call
        // returns.
        new AddFilesTask2(FileArchive.getInstance().getDefaultGroup(), new ArrayList<File>(List.of(mp3))).doInBackground();
        assertEquals("Before", FileArchive.getInstance().getFileBySrc(mp3.getPath()).getTitle());
        // Only the file changes; the library keeps "Before" until the tags are read again.
        tag(mp3, FieldKey.TITLE, "After"); // changed by another program

        toolMenu("read_id3tags", false);
        waitFor(() -> "After".equals(FileArchive.getInstance().getFileBySrc(mp3.getPath()).getTitle()) ? true : null);
    }

    /** An MP3 whose tag is ID3v2.4, with a play counter, is added with its title and play count. */
    @Test
    void id3v24FileIsAddedWithItsPlayCount() throws Exception {
        // The file is given a new ID3v2.4 tag holding just a title and a PCNT play counter of 7.
        File mp3 = CoverSearchTest.taggedMp3(new File(music, "counted.mp3"));
        AudioFile audio = AudioFileIO.read(mp3);
        ID3v24Tag tag = new ID3v24Tag();
        tag.setField(FieldKey.TITLE, "Counted");
        ID3v24Frame counter = new ID3v24Frame("PCNT");
        ((FrameBodyPCNT) counter.getBody()).setCounter(7);
        tag.setFrame(counter);
        audio.setTag(tag);
        audio.commit();

        new AddFilesTask2(FileArchive.getInstance().getDefaultGroup(), new ArrayList<File>(List.of(mp3))).doInBackground();
        Track3 added = FileArchive.getInstance().getFileBySrc(mp3.getPath());
        assertEquals("Counted", added.getTitle());
        assertEquals(7, added.getPlayCount());
    }

    @Test
    void tagEditorWritesTheFramesOfItsBoxesAndTheCsvShowsThem() throws Exception {
        File mp3 = mp3("edit.mp3", "Song Title", "Record Album", "Old Composer", "2001");
        Playlist3 crate = new Playlist3("Crate");
        FileArchive library = FileArchive.getInstance();
        // Added straight to the library, under its root group.
        library.addGroup(library.getRootGroup(), crate);
        new AddFilesTask2(crate, new ArrayList<File>(List.of(mp3))).doInBackground();

        FileRenamer editor = editInDeckList(files(crate).get(0));
        SwingUtilities.invokeAndWait(() -> {
            // An assertion failing here throws on the event thread; invokeAndWait passes it back
            // wrapped, so the test still fails.
            assertEquals(List.of("Song Title", "Record Album", "Old Composer", "2001"), List.of(editor.titleField.getText(),
                    editor.albumField.getText(), editor.composerField.getText(), editor.yearField.getText()));
            editor.titleField.setText("New Title");
            editor.albumField.setText("New Album");
            editor.composerField.setText("Carl Composer");
            // Ticked so that OK writes the fields into the file as well; the tag read below checks
            // that.
            editor.saveToFileBox.setSelected(true);
            LocalServer.find(editor, AbstractButton.class, o -> "OK".equals(o.getText())).doClick();
        });
        // Read back from the file; the year, left unedited, must keep its old value.
        Tag tag = AudioFileIO.read(mp3).getTag();
        assertEquals(List.of("New Title", "New Album", "Carl Composer", "2001"), List.of(tag.getFirst(FieldKey.TITLE),
                tag.getFirst(FieldKey.ALBUM), tag.getFirst(FieldKey.COMPOSER), tag.getFirst(FieldKey.YEAR)));

        File csv = new File(home, "library.csv");
        // Run with invokeLater, since invokeAndWait would block until the modal chooser closed.
        toolMenu("export_um_fa_csv", true); // its file chooser is modal
        JFileChooser chooser = waitFor(() -> shown(JFileChooser.class));
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(csv);
            chooser.approveSelection();
        });
        // Polls until the file exists and holds more than the header row.
        List<String[]> rows = waitFor(() -> {
            if (!csv.isFile()) {
                return null;
            }
            try (CSVReader reader = new CSVReader(new FileReader(csv))) {
                List<String[]> all = reader.readAll();
                return all.size() > 1 ? all : null;
            }
        });
        List<String> header = Arrays.asList(rows.get(0));
        // The row is picked by its Filename column holding the path; every column is found by its
        // header, so the column order doesn't matter.
        String[] row = rows.stream().filter(r -> mp3.getPath().equals(r[header.indexOf("Filename")])).findFirst().get();
        assertEquals(List.of("New Title", "New Album", "2001"), List.of(row[header.indexOf("Title")],
                row[header.indexOf("Album")], row[header.indexOf("Year")]));
        LocalServer.dispose(javax.swing.JDialog.class);
    }

    @Test
    void deckListAndTagEditorShowAndSaveGenreBpmRatingAndTrack() throws Exception {
        File mp3 = mp3("round.mp3", "Song Title", "Record Album", "Carl Composer", "2001");
        tag(mp3, FieldKey.GENRE, "House");
        tag(mp3, FieldKey.TRACK, "3");
        tag(mp3, FieldKey.TRACK_TOTAL, "12");
        // The tag stores 196 and the table and editor read it as 4 stars; after 3 stars are saved,
        // the tag reads 128.
        tag(mp3, FieldKey.RATING, "196"); // POPM: 4 stars
        tag(mp3, FieldKey.SUBTITLE, "Extended Mix"); // TIT3: the version
        Playlist3 crate = new Playlist3("Round trip");
        FileArchive.getInstance().addGroup(FileArchive.getInstance().getRootGroup(), crate);
        new AddFilesTask2(crate, new ArrayList<File>(List.of(mp3))).doInBackground();

        FileRenamer editor = editInDeckList(files(crate).get(0));
        AbstractTrackTable table = DualSoundPlayer.getInstance().getPlayer1().getPlaylistView().getTable();
        SwingUtilities.invokeAndWait(() -> {
            // The values keep their column types: BPM a Double (0.0 with no BPM frame), Rating an
            // Integer, and Track the number and total joined as "3/12".
            assertEquals(List.of("Song Title", "Record Album", "House", "Extended Mix", "Carl Composer", 0.0, 4, "3/12"),
                    columns(table, "Title", "Album", "Genre", "Version", "Composer", "BPM", "Rating", "Track"));
            // A BPM of zero shows as an empty box.
            assertEquals(List.of("House", "", "4"), List.of(editor.genreField.getText(), editor.bpmField.getText(),
                    String.valueOf(editor.ratingField.getRating())));
            editor.genreField.setText("Techno");
            editor.bpmField.setText("126.5");
            editor.ratingField.setRating(3);
            editor.trackNrField.setText("5/12");
            editor.saveToFileBox.setSelected(true);
            LocalServer.find(editor, AbstractButton.class, o -> "OK".equals(o.getText())).doClick();
        });
        Tag tag = AudioFileIO.read(mp3).getTag();
        // The BPM is written with two decimals, "126.50", and the track frame holds just the
        // number 5.
        assertEquals(List.of("Techno", "Extended Mix", "126.50", "128", "5"), List.of(tag.getFirst(FieldKey.GENRE),
                tag.getFirst(FieldKey.SUBTITLE), tag.getFirst(FieldKey.BPM), tag.getFirst(FieldKey.RATING), tag.getFirst(FieldKey.TRACK)));
        // The table shows the saved values, BPM now 126.5 and 3 stars.
        SwingUtilities.invokeAndWait(() -> assertEquals(List.of("Song Title", "Techno", "Extended Mix", 126.5, 3, "5/12"),
                columns(table, "Title", "Genre", "Version", "BPM", "Rating", "Track")));
    }

    /** The library's search field, filtering and highlighting, takes a title typed up to an open bracket. */
    @Test
    void searchFieldFiltersAndHighlightsATitleWithAnOpenBracket() throws Exception {
        SearchPanel2 search = MainWindow2.getInstance().mainPanel.getSearchPanel();
        // A one-element array, so the event-thread lambda can hand back its result.
        boolean[] found = new boolean[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                SystemPreferences.getInstance().setFileArchiveSearchType(1); // filter
                search.closePopup(); // the stored search type chosen
                search.searchField.setText("Song (Radio Edit");
                // The typed text ends inside an open bracket; the filter's pattern must still find
                // the full title with the bracket closed.
                found[0] = search.filter.getPattern().matcher("Song (Radio Edit)").find();
                SystemPreferences.getInstance().setFileArchiveSearchType(2); // highlight
                search.closePopup();
                // Highlight mode with an open square bracket; here the test only requires that
                // nothing throws.
                search.searchField.setText("Song [Remix");
            } finally {
                SystemPreferences.getInstance().setFileArchiveSearchType(0);
                search.closePopup();
                search.clear();
            }
        });
        assertTrue(found[0]);
    }

    /** Puts the file alone into deck 1's list and opens the list's tag editor on it (PlaylistPopupMenu: "Edit ID3 tags..."). */
    static FileRenamer editInDeckList(Track3 file) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            PlaylistPanel2 list = DualSoundPlayer.getInstance().getPlayer1().getPlaylistView();
            // Cleared first, so the file is row 0 and the only row.
            list.getPlaylist().clear();
            list.getPlaylist().add(Track.from(file));
            AbstractTrackTable table = list.getTable();
            table.setRowSelectionInterval(0, 0);
            JPopupMenu menu = table.getComponentPopupMenu();
            // Shown and hidden again, as a right click would, before its item is clicked.
            menu.show(table, 5, 5);
            menu.setVisible(false);
            ConfigLookup.getInstance().findItem(menu, "edit_id3tags").doClick();
        });
        return waitFor(() -> shown(FileRenamer.class));
    }

    /** The deck list's first row under the headers of these names. */
    static List<Object> columns(AbstractTrackTable table, String... names) {
        // Values come from the model's row 0. A name matching no header adds nothing, and a name
        // matching two headers adds both.
        TableModel model = table.getModel();
        List<Object> values = new ArrayList<Object>();
        for (String name : names) {
            for (int c = 0; c < model.getColumnCount(); c++) {
                if (name.equals(model.getColumnName(c))) {
                    values.add(model.getValueAt(0, c));
                }
            }
        }
        return values;
    }

    /** Clicks the item of the library's tool menu on the event thread, and waits for it unless later. */
    static void toolMenu(String item, boolean later) throws Exception {
        // The item is looked up by its name in the tool menu of the library panel.
        Runnable click = () -> ComponentFactory.getMenuFactory().findMenuItem(
                ToolSwitchPopupMenu.getInstance(FileArchivePanel.getInstance()), item).doClick();
        if (later) {
            SwingUtilities.invokeLater(click);
        } else {
            SwingUtilities.invokeAndWait(click);
        }
    }

    /** The first component of the type in a shown window, or null. */
    static <T> T shown(Class<T> type) {
        // Hidden windows are skipped, so disposed dialogs aren't found.
        for (Window w : Window.getWindows()) {
            T found = w.isShowing() ? LocalServer.find(w, type, t -> true) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Asks on the event thread until the answer is not null (10 s at most). */
    static <T> T waitFor(Callable<T> answer) throws Exception {
        Object[] result = new Object[1];
        // Up to 200 rounds with a 50 ms sleep each, about 10 s, stopping at the first non-null
        // answer.
        for (int i = 0; i < 200 && result[0] == null; i++) {
            // The answer is computed on the event thread, where the Swing state it reads is kept.
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result[0] = answer.call();
                } catch (Exception e) {
                    // Checked exceptions are wrapped; invokeAndWait rethrows them as an
                    // InvocationTargetException, which ends the wait with an error.
                    throw new RuntimeException(e);
                }
            });
            Thread.sleep(50);
        }
        assertNotNull(result[0], "not seen in 10 s");
        @SuppressWarnings("unchecked")
        T t = (T) result[0];
        return t;
    }

    /** The group of that name in the library's tree (FileArchiveTree), or null. */
    static Playlist3 group(String name) {
        // depthFirstEnumeration visits children before their parent, so with two groups of one
        // name the deeper one is returned.
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) FileArchivePanel.getInstance().getGroupTree().getModel().getRoot();
        for (java.util.Enumeration e = root.depthFirstEnumeration(); e.hasMoreElements();) {
            Object o = ((DefaultMutableTreeNode) e.nextElement()).getUserObject();
            if (o instanceof Playlist3 && name.equals(((Playlist3) o).getItemName())) {
                return (Playlist3) o;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<Track3> files(Playlist3 group) {
        // The library's list is raw, so the cast to Track3 is unchecked.
        return FileArchive.getInstance().getGroupFiles(group);
    }

    static File wav(String name) throws Exception {
        // A 0.2 s silent WAV in the music folder; a name used twice overwrites the earlier file.
        return BehindTheChecks.writeWav(new File(music, name + ".wav"), 0.2, frame -> 0);
    }

    /** A short MP3 file with these ID3 frames. */
    static File mp3(String name, String title, String album, String composer, String year) throws Exception {
        File f = CoverSearchTest.taggedMp3(new File(music, name));
        tag(f, FieldKey.TITLE, title);
        tag(f, FieldKey.ALBUM, album);
        tag(f, FieldKey.COMPOSER, composer);
        tag(f, FieldKey.YEAR, year);
        return f;
    }

    static void tag(File f, FieldKey key, String value) throws Exception {
        // Each call reads, changes and commits the file on its own, so setting four frames writes
        // the file four times.
        AudioFile audio = AudioFileIO.read(f);
        audio.getTag().setField(key, value);
        audio.commit();
    }

    static String track(int id, int rating, File f) {
        return "<key>" + id + "</key><dict><key>Track ID</key><integer>" + id + "</integer>"
                + "<key>Name</key><string>Song " + id + "</string><key>Rating</key><integer>" + rating + "</integer>"
                + "<key>Track Type</key><string>File</string>"
                + "<key>Location</key><string>file://localhost" + f.toURI().getRawPath() + "</string></dict>\n";
    }

    static String playlist(String name, int id, int... tracks) {
        StringBuilder items = new StringBuilder();
        for (int t : tracks) {
            items.append("<dict><key>Track ID</key><integer>").append(t).append("</integer></dict>");
        }
        // Each id in tracks becomes a Playlist Items entry, in the order given.
        return "<dict><key>Name</key><string>" + name + "</string><key>Playlist ID</key><integer>" + id
                + "</integer><key>Playlist Items</key><array>" + items + "</array></dict>\n";
    }

    /** A track line of a BPM group file: path|?|artist|title|version|album|year|comment|genre|?|replay gain|length. */
    static String line(int n, File f) {
        // The replay gain field is "-6,25" and the length 200; version, year, comment and genre
        // are the same for every line.
        return "Track" + n + "=" + f.getPath() + "|0|Artist " + n + "|Title " + n + "|Version|Album " + n
                + "|2001|Comment|House|0|-6,25|200";
    }

    /** Escape in the iTunes track chooser (ImportDialog, opened by a deck list's iTunes import) closes it with nothing chosen. */
    @Test
    void escapeClosesTheITunesTrackChooser() throws Exception {
        // The Escape key's action name is looked up in the root pane's when-in-focused-window map;
        // closing that way gives -1.
        assertEquals(-1, chooserResult(root -> root.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW)
                .get(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0))));
    }

    /** The chooser's execute action (its ok) closes it with the result its callers take for ok, as its add button does. */
    @Test
    void executeClosesTheITunesTrackChooserWithOk() throws Exception {
        assertEquals(0, chooserResult(root -> OkCancelDialog2.EXECUTE_ACTION_COMMAND));
    }

    /** The result of the iTunes track chooser shown and closed by the root pane action the function names. */
    static int chooserResult(java.util.function.Function<javax.swing.JRootPane, Object> action) throws Exception {
        // A library file of its own, so the earlier test's import file is left as it was.
        File xml = new File(home, "Chooser Library.xml");
        Files.write(xml.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<plist version=\"1.0\"><dict>\n"
                + "<key>Tracks</key><dict>\n" + track(1, 0, wav("chosen")) + "</dict>\n"
                + "<key>Playlists</key><array>\n" + playlist("Chosen", 9, 1) + "</array></dict></plist>\n").getBytes(StandardCharsets.UTF_8));
        ImportDialog chooser = new ImportDialog();
        chooser.importFile(xml);
        // 2 serves as a marker, being neither 0 nor -1: while it stays 2 the dialog hasn't
        // returned.
        java.util.concurrent.atomic.AtomicInteger result = new java.util.concurrent.atomic.AtomicInteger(2);
        // showDialog blocks until the dialog closes, so it is started later on the event thread.
        SwingUtilities.invokeLater(() -> result.set(chooser.showDialog(null)));
        // Waits until the dialog is showing and its importer has loaded the file.
        javax.swing.JRootPane root = waitFor(() -> chooser.dialog != null && chooser.dialog.isShowing()
                && chooser.importer.isLoaded() ? chooser.dialog.getRootPane() : null);
        // The root pane's action is run later on the event thread with a null event, as a key
        // press or button would run it.
        SwingUtilities.invokeLater(() -> root.getActionMap().get(action.apply(root)).actionPerformed(null));
        for (int i = 0; i < 200 && result.get() == 2; i++) {
            Thread.sleep(50); // off the event thread, which a hang would hold
        }
        // Stays 2 if the dialog didn't close within the 10 s.
        return result.get();
    }
}
