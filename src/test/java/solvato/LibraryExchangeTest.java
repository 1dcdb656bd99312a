/*
 * Exercises the library's import from and export to files, reusing LibraryTest's static home,
 * music folder, library and helpers through the static import. openLibrary runs LibraryTest's
 * setup once, so all three tests share one library and database, and each test makes its own
 * groups. The first builds a deck list from a dropped file and a group's rows, saves it as M3U and
 * CSV, and imports the M3U into a new group. The second imports an M3U with comments, a blank line
 * and a relative entry. The third exports a group and its subgroup through FileExportTask and
 * compares the copies byte for byte.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.*;
import static solvato.LibraryTest.*;

import au.com.bytecode.opencsv.CSVReader;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The library's exchange with files: a deck list saved as M3U or CSV (PlaylistSaveThread), an M3U
 * dropped on a library group (AddFilesTask2), and a group exported into a folder (FileExportTask).
 */
class LibraryExchangeTest {

    @BeforeAll
    static void openLibrary() throws Exception {
        LibraryTest.openLibrary(); // its temp home with a music folder, and the library
    }

    @Test
    void deckListSavedAsM3uAndCsvAndTheM3uDroppedOnAGroup() throws Exception {
        File chime = wav("Orbital - Chime");
        File numbers = wav("Kraftwerk - Numbers");
        File rez = wav("Underworld - Rez");
        Playlist3 crate = new Playlist3("Crate");
        assertTrue(library.addGroup(library.getRootGroup(), crate));
        for (File f : new File[] {numbers, rez}) {
            assertTrue(library.addTrack(crate, new Track3(f)));
        }
        // The dropped file is inserted at index 0 and the group's rows are appended after it, so
        // the saved order is the dropped file, then the group's two files in the order they were
        // added.
        Playlist2 deck = new Playlist2(1); // PlaylistPanel2 of deck 1
        Track dropped = new Track(chime.getPath()); // a file dropped on the list (AddFilesTask)
        // The dropped track goes into the library before the count is taken, so the later import
        // must find all three files already known.
        library.addTrack(dropped);
        deck.insertTrack(dropped, 0);
        for (Object row : library.getGroupFiles(crate)) {
            deck.add(Track.from((Track3) row)); // library rows appended (PlaylistTableModel)
        }
        int known = library.getDatabase().countFiles();

        File m3u = new File(home, "set.m3u");
        deck.exportPlaylist(m3u); // PlaylistSaveThread, type m3u
        // Each track takes two lines: an #EXTINF line with duration 0 and the "artist - title"
        // taken from the file name, then the file's path.
        assertEquals(List.of("#EXTM3U", "#EXTINF: 0,Orbital - Chime", chime.getPath(),
                "#EXTINF: 0,Kraftwerk - Numbers", numbers.getPath(), "#EXTINF: 0,Underworld - Rez", rez.getPath()),
                Files.readAllLines(m3u.toPath()));

        File csv = new File(home, "set.csv");
        assertTrue(deck.exportCsv(csv)); // PlaylistSaveThread, type csv
        // A header plus three rows makes 4. Columns are looked up by their header names, so the
        // check does not depend on the column order. Each row must be as wide as the header, and
        // the position column must read 1, 2 and 3 in row order.
        CSVReader reader = new CSVReader(new FileReader(csv));
        List<String[]> rows = reader.readAll();
        reader.close();
        List<String> header = Arrays.asList(rows.get(0));
        assertEquals(4, rows.size());
        for (int i = 1; i < rows.size(); i++) {
            assertEquals(header.size(), rows.get(i).length);
            assertEquals(String.valueOf(i), rows.get(i)[header.indexOf(QueueTableModel.COLUMN_POSITION)]);
        }
        int path = header.indexOf(QueueTableModel.COLUMN_PATH);
        assertEquals(List.of(chime.getPath(), numbers.getPath(), rez.getPath()),
                List.of(rows.get(1)[path], rows.get(2)[path], rows.get(3)[path]));
        // The time signature cell is empty, not a placeholder, when the file gives none.
        assertEquals("", rows.get(1)[header.indexOf(QueueTableModel.COLUMN_TIME_SIGNATURE)]); // none read from the file

        Playlist3 imported = new Playlist3("Imported");
        assertTrue(library.addGroup(library.getRootGroup(), imported));
        // doInBackground runs on the test thread, so the import is complete before the assertions.
        // Group contents are compared as a set because their order is not fixed.
        new AddFilesTask2(imported, new ArrayList<File>(List.of(m3u))).doInBackground(); // dropped on the group
        List<String> inGroup = names(library.getGroupFiles(imported));
        assertEquals(3, inGroup.size());
        assertTrue(inGroup.containsAll(List.of("Orbital/Chime", "Kraftwerk/Numbers", "Underworld/Rez")), inGroup.toString());
        // An unchanged file count shows the three entries were linked to the existing files, not
        // added again.
        assertEquals(known, library.getDatabase().countFiles()); // linked, not added again
    }

    /** An M3U from elsewhere: comments and blank lines skipped, entries relative to its folder. */
    @Test
    void m3uEntriesRelativeToItsFolderAreFound() throws Exception {
        // Both comment lines and the blank line are skipped, leaving two entries. The relative
        // "crates/…" entry is resolved against the M3U's own folder, not the working directory,
        // and wav's file is the name with ".wav" added, as that entry shows.
        File nested = new File(music, "crates");
        nested.mkdirs();
        File a = wav("Moderat - A New Error");
        File b = wav("crates/Burial - Archangel");
        File m3u = new File(music, "from elsewhere.m3u");
        Files.write(m3u.toPath(), List.of("#EXTM3U", "", "#EXTINF:312,Burial - Archangel",
                "crates/Burial - Archangel.wav", "# absolute:", a.getPath()));
        Playlist3 group = new Playlist3("Elsewhere");
        library.addGroup(library.getRootGroup(), group);
        new AddFilesTask2(group, new File[] {m3u}).doInBackground();
        List<String> inGroup = names(library.getGroupFiles(group));
        assertEquals(2, inGroup.size());
        assertTrue(inGroup.containsAll(List.of("Burial/Archangel", "Moderat/A New Error")), inGroup.toString());
        // The library must know the relatively named file under its full path.
        assertEquals(b.getPath(), library.getFileBySrc(b.getPath()).getPath());
    }

    /** The tree menu's export: the group and its subgroups as folders, each with its files. */
    @Test
    void groupIsExportedIntoAFolderPerGroup() throws Exception {
        Playlist3 club = new Playlist3("Club");
        assertTrue(library.addGroup(library.getRootGroup(), club));
        Playlist3 warmup = new Playlist3("Warmup");
        assertTrue(library.addGroup(club, warmup));
        File a = wav("Leftfield - Release The Pressure");
        File b = wav("Bonobo - Kiara");
        new AddFilesTask2(club, new ArrayList<File>(List.of(a))).doInBackground();
        new AddFilesTask2(warmup, new ArrayList<File>(List.of(b))).doInBackground();

        File target = new File(home, "usb");
        List<String> events = new ArrayList<String>();
        Playlist3 selected = node(library.getGroupTree(), club); // FileArchiveTree: the selected group
        // Counting with subgroups gives 2: one file in Club and one in Warmup.
        assertEquals(2, library.countFiles(selected, true)); // the dialog's headline: group and subgroup
        FileExportTask export = new FileExportTask(selected, target);
        // The listener keeps every event's property name. The last must be evt.task_done, and at
        // least one evt.progress must come before it.
        export.setProgressListener(e -> events.add(e.getPropertyName()));
        export.start(); // FileArchivePanel.exportGroupDialog
        // FileExportTask is a thread; the join waits at most 10 s, and the task must have finished
        // by then.
        export.join(10000);
        assertFalse(export.isAlive());
        assertEquals("evt.task_done", events.get(events.size() - 1));
        assertTrue(events.contains("evt.progress"));
        // Each group becomes a folder named after it, nested as in the tree: target/Club holds a,
        // and target/Club/Warmup holds b.
        File copyA = new File(target, "Club/" + a.getName());
        File copyB = new File(target, "Club/Warmup/" + b.getName());
        assertArrayEquals(Files.readAllBytes(a.toPath()), Files.readAllBytes(copyA.toPath()));
        assertArrayEquals(Files.readAllBytes(b.toPath()), Files.readAllBytes(copyB.toPath()));
    }

    private static Playlist3 node(javax.swing.tree.DefaultMutableTreeNode root, Playlist3 group) {
        // Walks the whole tree depth first and matches by unique id, returning the tree's own
        // Playlist3 object rather than the one the test created.
        for (java.util.Enumeration e = root.depthFirstEnumeration(); e.hasMoreElements();) {
            Object o = ((javax.swing.tree.DefaultMutableTreeNode) e.nextElement()).getUserObject();
            if (o instanceof Playlist3 && group.getUniqueId().equals(((Playlist3) o).getUniqueId())) {
                return (Playlist3) o;
            }
        }
        // fail always throws; its generic return type lets it stand as the method's return value.
        return fail(group.getItemName() + " not in the tree");
    }
}
