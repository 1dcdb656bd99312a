package solvato;

import static org.junit.jupiter.api.Assertions.*;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * In the started program, the music library's own menus and the lists they fill: a group chosen
 * in the tree and removed from its menu, "Check consistency", "Export tracks...", "Add to
 * wishlist" from a group and from the waitlist, a played track added to the rows shown, a group
 * synchronised with its folder (auto sync), and a deck's list menu adding an M3U playlist and
 * saving the list. Dialogs are answered as a user would.
 */
class LibraryMenusTest {

    static File home;
    static File music;
    static FileArchive library;
    static FileArchivePanel panel;
    static FileArchiveTreePopupMenu groupMenu;

    @BeforeAll
    static void startProgram() throws Exception {
        home = BehindTheChecks.startMainWindow();
        music = new File(home, "music");
        music.mkdirs();
        library = FileArchive.getInstance();
        panel = FileArchivePanel.getInstance();
        groupMenu = FileArchiveTreePopupMenu.getInstance(panel);
    }

    /** Choosing a group shows its rows; "Remove" on it, answered Yes, takes it out of the library. */
    @Test
    void chosenGroupShowsItsRowsAndIsRemovedFromItsMenu() throws Exception {
        Playlist3 group = group("Chosen", "Air - Alone In Kyoto", "Air - Cherry Blossom Girl");
        select(group);
        waitFor(() -> panel.getTableModel().getRowCount() == 2);
        Playlist3 early = new Playlist3("Early"), late = new Playlist3("Late");
        SwingUtilities.invokeAndWait(() -> {
            panel.addChildGroup(group, early, false); // "New group" on the chosen group
            panel.addChildGroup(group, late, false);
        });

        answerNextDialog(d -> LocalServer.find(d, JOptionPane.class, x -> true).setValue(JOptionPane.YES_OPTION));
        click(groupMenu, "remove");
        waitFor(() -> library.getGroupById(group.getUniqueId()) == null);
        assertNull(panel.findTreeNode(root(), group));
        assertNull(library.getGroupById(early.getUniqueId())); // its child groups go with it
        assertNull(library.getGroupById(late.getUniqueId()));
    }

    /** The track menu's "Show location", hidden once in a special group, shows again in a group of the user's. */
    @Test
    void showLocationComesBackAfterASpecialGroup() throws Exception {
        Playlist3 group = group("Located", "Air - Playground Love");
        select(group);
        waitFor(() -> panel.getTableModel().getRowCount() == 1);
        FileArchivePopupMenu trackMenu = FileArchivePopupMenu.getInstance(panel);
        SwingUtilities.invokeAndWait(() -> {
            trackMenu.popupMenuWillBecomeVisible(null); // the menu opened
            trackMenu.updateStateForPlaylistMode(); // as in the play history (ShowPopupMenuAction)
            trackMenu.popupMenuWillBecomeVisible(null); // then opened again in the user's group
        });
        assertTrue(item(trackMenu, "show_location").isVisible());
    }

    /** The tool menu's "Check consistency" removes the rows of missing files and nothing else. */
    @Test
    void checkConsistencyRemovesOnlyTheMissingFiles() throws Exception {
        Playlist3 group = group("Checked", "Moby - Honey", "Moby - Natural Blues", "Moby - Bodyrock");
        File gone = new File(music, "Moby - Natural Blues.wav");
        int before = library.getDatabase().countFiles();
        assertTrue(gone.delete());

        click(ToolSwitchPopupMenu.getInstance(panel), "check_consistency");
        waitFor(() -> library.getDatabase().countFiles() == before - 1);
        assertNull(library.getFileBySrc(gone.getPath()));
        assertEquals(List.of("Moby/Honey", "Moby/Bodyrock"),
                LibraryTest.names(library.getGroupFiles(library.getGroupById(group.getUniqueId()))));
    }

    /** The group menu's "Export tracks..." copies the group's files into the folder chosen. */
    @Test
    void exportTracksCopiesTheGroupIntoTheChosenFolder() throws Exception {
        Playlist3 group = group("Exported", "Orbital - Belfast");
        select(group);
        File usb = new File(home, "usb");
        usb.mkdirs();
        choose(usb);
        click(groupMenu, "export_tracks");
        File copy = new File(usb, "Exported/Orbital - Belfast.wav");
        waitFor(() -> copy.length() == new File(music, "Orbital - Belfast.wav").length());
    }

    /** The group menu's "Add to wishlist" puts the group's tracks into the wishlist. */
    @Test
    void groupAddedToTheWishlist() throws Exception {
        Playlist3 group = group("Wished", "Bonobo - Kerala", "Bonobo - Cirrus", "Bonobo - Kiara");
        select(group);
        WishListTable wishlist = PanelRegistry.getInstance().wishListPanel.getPlaylistPanel().getPlaylistTable();
        click(groupMenu, "add_to_wishlist");
        waitFor(() -> paths(wishlist.getTableModel().getTracks()).containsAll(
                paths(library.getGroupFiles(library.getGroupById(group.getUniqueId())))));
        assertEquals(3, wishlist.getRowCount());
    }

    /** The waitlist menu's "Add to wishlist" puts the waitlist's selected tracks into the wishlist, after the tracks it holds. */
    @Test
    void waitlistTracksAddedToTheWishlist() throws Exception {
        WishListTable wishlist = PanelRegistry.getInstance().wishListPanel.getPlaylistPanel().getPlaylistTable();
        WaitListTable waitlist = PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getTable();
        ArrayList kept = library.getGroupFiles(group("Kept", "Autechre - Rae"));
        ArrayList waiting = library.getGroupFiles(group("Waiting", "Autechre - Gantz Graf", "Autechre - Bike"));
        int start = wishlist.getRowCount();
        SwingUtilities.invokeAndWait(() -> {
            wishlist.addTracks(new ArrayList(kept));
            waitlist.addToWaitlist(Track.wrapAll(waiting), 0);
            waitlist.setRowSelectionInterval(0, 1);
        });
        int before = wishlist.getRowCount();
        assertTrue(paths(wishlist.getTableModel().getTracks()).containsAll(paths(kept)));

        click(waitlist.getComponentPopupMenu(), "add_to_wishlist");
        waitFor(() -> wishlist.getRowCount() == before + 2);
        List<String> wished = paths(wishlist.getTableModel().getTracks());
        assertEquals(paths(waiting), wished.subList(before, before + 2));
        assertTrue(wished.containsAll(paths(kept)));
        SwingUtilities.invokeAndWait(() -> wishlist.removeEntries( // the wishlist as before
                new ArrayList(wishlist.getTableModel().getTracks().subList(start, before + 2)), false));
    }

    /** A played track (the play history's listener), no group chosen, is added to the rows shown. */
    @Test
    void playedTrackIsAddedToTheRowsWithNoGroupChosen() throws Exception {
        select(group("Shown", "Moderat - A New Error"));
        waitFor(() -> panel.getTableModel().getRowCount() == 1);
        Track3 played = (Track3) library.getGroupFiles(group("Played", "Moderat - Bad Kingdom")).get(0);
        SwingUtilities.invokeAndWait(() -> {
            panel.getGroupTree().clearSelection();
            panel.getTableModel().addTrack(played); // PlayHistoryTimerListener with no group chosen
        });
        assertEquals(2, panel.getTableModel().getRowCount());
        assertEquals(played.getPath(), panel.getTableModel().getTrackTableModel().getTrackAt(1).getPath());
    }

    /**
     * A group synchronised with its folder (auto sync, watched since the start) takes a file put
     * there, and drops one renamed to a non-music name.
     */
    @Test
    void autoSyncedGroupTakesAFileAddedToItsFolder() throws Exception {
        File crate = new File(home, "crate");
        crate.mkdirs();
        wav(crate, "Burial - Archangel");
        Playlist3 group = new Playlist3("crate");
        group.setDirectory(crate.getPath()); // as "create groups from folders" does
        SwingUtilities.invokeAndWait(() -> panel.addChildGroup(null, group, false));
        select(group);
        click(groupMenu, "auto_sync_group");
        waitFor(() -> library.getGroupFiles(group).size() == 1);
        assertTrue(FolderWatcher.getInstance().isWatched(group));

        wav(crate, "Burial - Near Dark");
        waitFor(() -> LibraryTest.names(library.getGroupFiles(group)).contains("Burial/Near Dark"));

        // a track renamed to a non-music name: its removal and the new name come in one batch
        File archangel = new File(crate, "Burial - Archangel.wav");
        assertTrue(archangel.renameTo(new File(crate, "Burial - Archangel.txt")));
        waitFor(() -> !LibraryTest.names(library.getGroupFiles(group)).contains("Burial/Archangel"));
    }

    /**
     * A deck's list menu: "Add files..." with an M3U adds its entries, "Add M3U playlists..." an
     * LST's; "Save playlist..." under a name without extension writes an M3U of the list.
     */
    @Test
    void deckListTakesPlaylistFilesAndIsSavedAsM3u() throws Exception {
        PlayListTable list = DualSoundPlayer.getInstance().getPlayer2().getPlaylistView().getQueue();
        JPopupMenu listMenu = list.getComponentPopupMenu();
        File a = wav(music, "Kraftwerk - Numbers");
        File b = wav(music, "Kraftwerk - Computer Love");
        File c = wav(music, "Kraftwerk - Tour De France");
        File m3u = new File(music, "set.m3u");
        Files.write(m3u.toPath(), List.of("#EXTM3U", a.getPath(), b.getPath()));
        File lst = new File(music, "more.lst");
        Files.write(lst.toPath(), List.of(c.getPath() + "|Kraftwerk - Tour De France"));
        assertEquals(0, list.getRowCount());

        choose(m3u);
        click(listMenu, "add_files");
        waitFor(() -> list.getRowCount() == 2);
        choose(lst);
        click(listMenu, "add_m3u_playlists");
        waitFor(() -> list.getRowCount() == 3);
        assertEquals(c.getPath(), list.getTrackAt(2).getPath());

        choose(new File(home, "saved"));
        click(listMenu, "save_pl");
        File saved = new File(home, "saved.m3u");
        waitFor(() -> saved.isFile() && saved.length() > 0);
        assertEquals(List.of(a.getPath(), b.getPath(), c.getPath()),
                Files.readAllLines(saved.toPath()).stream().filter(l -> !l.startsWith("#")).toList());
    }

    /** A user group under the root holding new silent WAV files of the given names. */
    private static Playlist3 group(String name, String... files) throws Exception {
        Playlist3 group = new Playlist3(name);
        SwingUtilities.invokeAndWait(() -> panel.addChildGroup(null, group, false));
        ArrayList<File> wavs = new ArrayList<File>();
        for (String f : files) {
            wavs.add(wav(music, f));
        }
        new AddFilesTask2(group, wavs).doInBackground(); // what a drop on the group runs
        return group;
    }

    /** A short silent PCM WAV named "Artist - Title.wav" in the folder. */
    private static File wav(File folder, String name) throws Exception {
        return BehindTheChecks.writeWav(new File(folder, name + ".wav"), 0.1, frame -> 0);
    }

    private static DefaultMutableTreeNode root() {
        return (DefaultMutableTreeNode) panel.getGroupTree().getTreeModel().getRoot();
    }

    /** The group chosen in the tree, as a click does. */
    private static void select(Playlist3 group) throws Exception {
        SwingUtilities.invokeAndWait(() -> panel.getGroupTree().setSelectionPath(
                new TreePath(panel.findTreeNode(root(), group).getPath())));
    }

    private static List<String> paths(List tracks) {
        List<String> paths = new ArrayList<String>();
        for (Object o : tracks) {
            paths.add(((Track3) o).getPath());
        }
        return paths;
    }

    /** Clicks the item of that name in the menu (or its submenus), later on the event thread. */
    private static void click(JPopupMenu menu, String name) {
        JMenuItem item = item(menu, name);
        assertNotNull(item, name);
        SwingUtilities.invokeLater(() -> item.doClick());
    }

    private static JMenuItem item(Container menu, String name) {
        for (Component c : menu.getComponents()) {
            if (c instanceof JMenuItem && name.equals(c.getName())) {
                return (JMenuItem) c;
            }
            JMenuItem sub = c instanceof JMenu ? item(((JMenu) c).getPopupMenu(), name) : null;
            if (sub != null) {
                return sub;
            }
        }
        return null;
    }

    /** The next file dialog shown is answered with the file (or folder). */
    private static void choose(File file) {
        answerNextDialog(d -> {
            JFileChooser chooser = LocalServer.find(d, JFileChooser.class, x -> true);
            chooser.setSelectedFile(file);
            if (chooser.isMultiSelectionEnabled()) {
                chooser.setSelectedFiles(new File[] {file});
            }
            chooser.approveSelection();
        });
    }

    /** Waits on another thread for a new file or option dialog and answers it on the event thread. */
    private static void answerNextDialog(java.util.function.Consumer<JDialog> answer) {
        Thread t = new Thread(() -> {
            long until = System.currentTimeMillis() + 15000;
            while (System.currentTimeMillis() < until) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing() && (LocalServer.find(w, JFileChooser.class, x -> true) != null || LocalServer.find(w, JOptionPane.class, x -> true) != null)) {
                        try {
                            Thread.sleep(200);
                            SwingUtilities.invokeAndWait(() -> answer.accept((JDialog) w));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return;
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        long until = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < until) {
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }

    /** A wishlist track loaded on deck 1 (its key, the wishlist focused), with start on double click, plays it from the event thread. */
    @Test
    void wishlistLoadStartsTheDeckOnTheEventThread() throws Exception {
        select(group("Started", "Daft Punk - Veridis Quo"));
        WishListTable wishlist = PanelRegistry.getInstance().wishListPanel.getPlaylistPanel().getPlaylistTable();
        click(groupMenu, "add_to_wishlist");
        waitFor(() -> wishlist.getRowCount() > 0);
        SystemPreferences.getInstance().sp_setStartPlayerOnDoubleClick(true);
        List<Boolean> onEventThread = new java.util.concurrent.CopyOnWriteArrayList<Boolean>();
        DeckController.getInstance().getDecks().getDeck(1).getPlayButton()
                .addObservableButtonListener((b, state) -> onEventThread.add(SwingUtilities.isEventDispatchThread()));
        SwingUtilities.invokeAndWait(() -> {
            wishlist.setRowSelectionInterval(wishlist.getRowCount() - 1, wishlist.getRowCount() - 1);
            wishlist.playTrack(1, true); // what ActionRegistry.selectTrackOnDeck(1) calls
        });
        waitFor(() -> !onEventThread.isEmpty());
        assertEquals(List.of(true), onEventThread);
        SystemPreferences.getInstance().sp_setStartPlayerOnDoubleClick(false);
        SwingUtilities.invokeAndWait(() -> wishlist.removeEntries(wishlist.getSelectedRowsList(), false)); // the wishlist as before
    }

    /** Tracks dropped on a group in the tree: a move takes them out of their group, a copy leaves them there as well. */
    @Test
    void tracksDroppedOnAGroupAreMovedOrCopiedByTheDropAction() throws Exception {
        Playlist3 from = group("Dragged", "Underworld - Rez"), moved = group("Moved"), copied = group("Copied");
        drop(from, moved, java.awt.dnd.DnDConstants.ACTION_MOVE);
        assertEquals(List.of(), LibraryTest.names(library.getGroupFiles(from)));
        drop(moved, copied, java.awt.dnd.DnDConstants.ACTION_COPY);
        assertEquals(List.of("Underworld/Rez"), LibraryTest.names(library.getGroupFiles(moved)));
        assertEquals(List.of("Underworld/Rez"), LibraryTest.names(library.getGroupFiles(copied)));
    }

    /** The group's tracks, as dragged from the track list (RowDragGestureListener), dropped on the row of the target group. */
    private static void drop(Playlist3 group, Playlist3 target, int action) throws Exception {
        java.awt.datatransfer.Transferable tracks = new ArchiveFileTransferable(new ArrayList(library.getGroupFiles(group)));
        SwingUtilities.invokeAndWait(() -> {
            FileArchiveTree tree = panel.getGroupTree();
            java.awt.Rectangle row = tree.getPathBounds(new TreePath(panel.findTreeNode(root(), target).getPath()));
            tree.getDropTarget().drop(new java.awt.dnd.DropTargetDropEvent(tree.getDropTarget().getDropTargetContext(),
                    new java.awt.Point(row.x + 5, row.y + 2), action, java.awt.dnd.DnDConstants.ACTION_COPY_OR_MOVE) {
                @Override
                public java.awt.datatransfer.Transferable getTransferable() {
                    return tracks;
                }
            });
        });
    }
}
