package solvato;

import static org.junit.jupiter.api.Assertions.*;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

/**
 * Track numbers as lists, tags and the library show them, the play history's file match, and a
 * played track drawn as played in the lists.
 */
class TrackNumberAndHistoryTest {

    @Test
    void trackNumberFollowsTheChosenFormat() {
        Track3 t = new Track3();
        try {
            // default "$track(/$totaltracks)", two digits: the total only when the tag has one
            t.parseTrackFormat("3/12");
            assertEquals("03/12", t.formatTrack());
            t.parseTrackFormat(" 3 ");
            assertEquals("03", t.formatTrack());
            t.parseTrackFormat("");
            assertEquals("", t.formatTrack());

            Track3.applyTrackFormat("#$track (of $totaltracks)", 3); // a custom pattern, three digits
            t.parseTrackFormat("7/9");
            assertEquals("#007 of 009", t.formatTrack());
            t.parseTrackFormat("7");
            assertEquals("#007 ", t.formatTrack());
            Track3.applyTrackFormat(TrackFormat.TRACKFORMAT_1.pattern, 1);
            t.parseTrackFormat("7/9");
            assertEquals("7", t.formatTrack());
            Track3.applyTrackFormat(TrackFormat.TRACKFORMAT_1OF20.pattern, 3); // total always shown
            t.parseTrackFormat("7/9");
            assertEquals("007/009", t.formatTrack());
            t.parseTrackFormat("7");
            assertEquals("007/000", t.formatTrack());
        } finally {
            Track3.applyTrackFormat(TrackFormat.TRACKFORMAT_1OF20_OPTIONALLY.pattern, 2);
        }
    }

    /** Lists mark a track as played when the history holds an entry for the same file path. */
    @Test
    void historyMatchesEntriesByFilePath() {
        List<HistoryEntry> history = new ArrayList<HistoryEntry>();
        history.add(new HistoryEntry(new Track3("/music/a.mp3")));
        assertTrue(history.contains(new HistoryEntry(new Track3("/music/a.mp3"))));
        assertFalse(history.contains(new HistoryEntry(new Track3("/music/b.mp3"))));
        HistoryEntry noFile = new HistoryEntry();
        assertNotEquals(noFile, new HistoryEntry());
        assertEquals(noFile, noFile);
    }

    /**
     * In the started program: a track of deck 2's list and of a library group, drawn, then played
     * (the history takes it in, as PlayedTrackTimerListener does). When only its row is drawn
     * again, as the lists' refresh of a played track's row does, it shows the played colour; so it
     * does in the library while its search filter shows that track alone.
     */
    @Test
    void playedTrackIsDrawnPlayedWhenItsRowAloneIsDrawnAgain() throws Exception {
        File home = BehindTheChecks.startMainWindow();
        List<File> files = new ArrayList<File>();
        for (String name : new String[] {"A - One", "B - Two", "C - Three"}) {
            files.add(BehindTheChecks.writeWav(new File(home, name + ".wav"), 0.1, frame -> 0));
        }
        PlayListTable list = DualSoundPlayer.getInstance().getPlayer2().getPlaylistView().getQueue();
        SwingUtilities.invokeAndWait(() -> list.addListAndRun(files, false));
        DeckControlsTest.waitFor("deck 2's list", 10000, () -> list.getRowCount() == 3);

        FileArchivePanel panel = FileArchivePanel.getInstance();
        TrackTable library = panel.table.table;
        Playlist3 group = new Playlist3("Played");
        SwingUtilities.invokeAndWait(() -> panel.addChildGroup(null, group, false));
        new AddFilesTask2(group, new ArrayList<File>(files)).doInBackground();
        SwingUtilities.invokeAndWait(() -> panel.getGroupTree().setSelectionPath(new TreePath(panel.findTreeNode(
                (DefaultMutableTreeNode) panel.getGroupTree().getTreeModel().getRoot(), group).getPath())));
        DeckControlsTest.waitFor("the group's rows", 10000, () -> library.getRowCount() == 3);

        SwingUtilities.invokeAndWait(() -> {
            int inList = row(list, files.get(2)), inLibrary = row(library, files.get(2));
            assertNotEquals(Theme.playedFileColor, draw(list, inList));
            assertNotEquals(Theme.playedFileColor, draw(library, inLibrary));
            HistoryManager.getInstance().addEntry(new HistoryEntry(library.getRow(library.convertRowIndexToModel(inLibrary))));
            assertEquals(Theme.playedFileColor, draw(list, inList), "deck list");
            assertEquals(Theme.playedFileColor, draw(library, inLibrary), "library");
        });

        // the library's search filter (the stored search type, taken up on the list's refresh)
        // showing the played track alone, drawn after another row
        SystemPreferences.getInstance().setFileArchiveSearchType(1);
        SwingUtilities.invokeAndWait(() -> panel.table.refresh());
        SearchPanel2 search = panel.table.statusBar;
        assertEquals(1, search.mode);
        SwingUtilities.invokeAndWait(() -> {
            draw(library, row(library, files.get(0)));
            search.searchField.setText("Three");
            search.updateFilterPattern();
            assertEquals(1, library.getRowCount());
            assertEquals(Theme.playedFileColor, draw(library, 0), "filtered library");
        });
    }

    /** The view row of the file's track in a deck list or the library. */
    private static int row(JTable table, File file) {
        for (int r = 0; r < table.getRowCount(); r++) {
            int m = table.convertRowIndexToModel(r);
            Track3 t = table instanceof TrackTable ? ((TrackTable) table).getRow(m) : ((PlayListTable) table).getTrackAt(m);
            if (new File(t.getPath()).getName().equals(file.getName())) {
                return r;
            }
        }
        throw new AssertionError(file + " not listed");
    }

    /** Prepares the row's cells in column order, as the table's paint of that row does; the title's foreground. */
    private static Color draw(JTable table, int row) {
        Color title = null;
        for (int c = 0; c < table.getColumnCount(); c++) {
            Color fg = table.prepareRenderer(table.getCellRenderer(row, c), row, c).getForeground();
            if ("Title".equals(table.getColumnName(c))) {
                title = fg;
            }
        }
        assertNotNull(title, "no title column");
        return title;
    }
}
