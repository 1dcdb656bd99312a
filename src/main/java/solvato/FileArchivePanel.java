/*
 * Presents the music library as one panel and drives it: a single lazily created instance lays out
 * a five-slot split pane (two stacked widget slots on the left, the track table in the middle, two
 * stacked slots on the right) and then serves as the controller between the FileArchive store, the
 * group tree and the track table. Most operations change the store first, then mirror the change
 * in the tree model, then reload the table through loadGroup, which every refresh path ends in.
 * Long jobs (imports, tag reads, BPM and replay-gain analysis, exports) are handed to workers or
 * threads, often with a progress dialog and a property-change listener that acts when they finish.
 * wireWidgets has to run after construction before the slots show their widgets, and saveLayout
 * and restoreLayout keep the split state in the preferences.
 */
package solvato;

import com.solvato.gui.swingx.multiplitpane.UMSplit;
import com.solvato.preferences.SystemPreferences;
import com.solvato.widgets.filearchive.FileArchiveIntelligentGroup_DAO;
import com.solvato.youtubedownloader.gui.monitor.YoutubeDownloaderListenerProxy;
import com.solvato.youtubedownloader.gui.search.YoutubeSearchDialogProxy;

import java.awt.Color;
import java.awt.Cursor;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.JXMultiSplitPane;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.MultiSplitLayout;
import org.jdom.Element;

public final class FileArchivePanel
        extends JXPanel implements AppContext
{
    /**
     * Names of the split and leaf nodes. buildLayout gives them to the nodes, and wireWidgets,
     * showLeftPanel, showRightPanel and setTableVisible look the leaves up by the same strings, so
     * every use of a name has to keep matching.
     */
    private static String splitMainName = "split_main";
    private static String faLeft1Name  = "fa_left_1";
    private static String faLeft2Name  = "fa_left_2";
    private static String faTableName  = "fa_table";
    private static String faRight1Name = "fa_right_1";
    private static String faRight2Name = "fa_right_2";
    private static String splitLeftToFaName = "split_left_to_fa";
    private static String splitRightToFaName = "split_right_to_fa";
    
    /**
     * The single panel, set only inside getInstance.
     */
    private static FileArchivePanel instance;
    
    /**
     * Synchronized so that two threads calling at the same moment cannot both see null and build
     * two panels; each construction also registers the library with the folder watcher and starts
     * watching.
     */
    public static synchronized FileArchivePanel getInstance()
    {
        if (instance == null) {
            instance = new FileArchivePanel();
        }
        return instance;
    }
    
    /**
     * The library store every group and file operation here writes to before the tree or the table
     * is refreshed.
     */
    public FileArchive groups;
    I18nManager2 messages;
    
    /**
     * Filled lazily by getGroupTree. moveGroup, removeSelectedGroup, resetHits,
     * updateSelectedGroupNode, editSelectedGroup and sortGroupTree read this field directly, so
     * getGroupTree must have run before any of them is called.
     */
    FileArchiveTree groupTree;
    
    Logger logger;
    /**
     * Assigned in the constructor; updateUI tests it for null to tell a call made during
     * construction from a later one.
     */
    private ResourceManager configuration;

    private MultiSplitLayout.Divider leftDivider;
    private MultiSplitLayout.Leaf tableLeaf;
    public JXMultiSplitPane splitPane;
    
    private SystemPreferences preferences;
    

    private MultiSplitLayout.Leaf leftLowerLeaf;
    /**
     * The center panel. Its inner table field is the TrackTable that selections, loads and exports
     * go through.
     */
    public FileArchivePanel2 table;
    private MultiSplitLayout.Split rootSplit;
    private MultiSplitLayout.Split leftSplit;
    private MultiSplitLayout.Split rightSplit;

    private MultiSplitLayout.Divider leftInnerDivider;
    private MultiSplitLayout.Divider rightDivider;
    private MultiSplitLayout.Divider rightInnerDivider;
    private MultiSplitLayout.Divider spareDivider;
    
    private MultiSplitLayout.Leaf leftUpperLeaf;
    private MultiSplitLayout.Leaf rightUpperLeaf;
    private MultiSplitLayout.Leaf rightLowerLeaf;
    
    /**
     * Replaced in updateUI by the map read from the skin's filearchive element, keyed by browser
     * mode name with Boolean visibility values.
     */
    public HashMap panelVisibility = new HashMap();
    
    YoutubeSearchDialogProxy youtubeSearchDialog;
    YoutubeDownloaderListenerProxy downloaderListener;
    /**
     * Created on the first sortGroupTree call and reused after that.
     */
    private TreeNodeNameComparator groupComparator;
    
    /**
     * Private, so instances come only from getInstance. The stores and messages are fetched before
     * buildLayout, and the folder watcher is started last, once the layout exists.
     */
    private FileArchivePanel()
    {
        preferences = SystemPreferences.getInstance();
        groups = FileArchive.getInstance();
        
        messages = ComponentFactory.getMessages();
        
        logger = Logger.getLogger(FileArchivePanel.this.getClass().getName());
        
        configuration = ResourceManager.getInstance();
        
        buildLayout();

        // the groups synchronised with their folders (auto sync) are watched from now on
        FolderWatcher.getInstance().setLibrary(this);
        // The watcher receives the library first, then loads the auto-synced groups, and only then
        // starts watching, so its first pass already covers those groups.
        FolderWatcher.getInstance().loadAutoSyncedGroups();
        FolderWatcher.getInstance().startWatching();
    }
    
    /**
     * Builds the node tree the MultiSplitLayout works from. The node names set here are the keys
     * that wireWidgets later uses to put components into the leaves.
     */
    private void buildLayout()
    {
        /*
         * The root split is a row of: left split, divider, table leaf, divider, right split.
         * The left and right splits are columns of an upper leaf, a divider and a lower leaf.
         */
        setOpaque(true);
        
        // The table panel is created here but goes into the split pane only when wireWidgets adds
        // it under the table leaf's name.
        table = new FileArchivePanel2(FileArchivePanel.this);
        splitPane = new DividerSplitPane(this);
        splitPane.setLayout(new HideableSplitLayout());
        splitPane.getMultiSplitLayout().setLayoutMode(2);
        splitPane.updateUI();
        splitPane.setBorder(BorderFactory.createEmptyBorder());
        splitPane.setContinuousLayout(true);
        splitPane.setOpaque(true);
        
        // create the root split, which this entire splitpane consists of
        rootSplit = new UMSplit(splitPane.getMultiSplitLayout());
        // Row layout places the root's children side by side, so the left column, the table and
        // the right column sit next to each other.
        rootSplit.setRowLayout(true);
        rootSplit.setName(splitMainName);
        
        // create left split
        leftSplit = new UMSplit(splitPane.getMultiSplitLayout());
        leftSplit.setName(splitLeftToFaName);
        // Column layout stacks the upper leaf above the lower one within the left side; the right
        // split is set up the same way.
        leftSplit.setRowLayout(false);
        // Together with the table leaf's 0.6 and the right split's 0.2, these weights add up to
        // 1.0 across the root row and set how the row's space is shared among the three columns.
        leftSplit.setWeight(0.2);
        leftSplit.setParent(rootSplit);
        
        // create the right split, which holds the right side widgets
        rightSplit = new UMSplit(splitPane.getMultiSplitLayout());
        rightSplit.setName(splitRightToFaName);
        rightSplit.setRowLayout(false);
        rightSplit.setWeight(0.2);
        rightSplit.setParent(rootSplit);
        
        // create dividers
        leftInnerDivider = new MultiSplitLayout.Divider();
        leftInnerDivider.setParent(leftSplit);
        
        leftDivider = new MultiSplitLayout.Divider();
        leftDivider.setParent(rootSplit);
        
        rightDivider = new MultiSplitLayout.Divider();
        rightDivider.setParent(rootSplit);
        
        rightInnerDivider = new MultiSplitLayout.Divider();
        rightInnerDivider.setParent(rightSplit);
        
        // create leaves
        leftUpperLeaf = new MultiSplitLayout.Leaf();
        leftUpperLeaf.setName(faLeft1Name);
        leftUpperLeaf.setParent(leftSplit);
        // The two leaves in each side column get 0.5 each, so space in a column is split evenly
        // between its upper and lower slot.
        leftUpperLeaf.setWeight(0.5);
        
        leftLowerLeaf = new MultiSplitLayout.Leaf();
        leftLowerLeaf.setName(faLeft2Name);
        leftLowerLeaf.setParent(leftSplit);
        leftLowerLeaf.setWeight(0.5);
        
        tableLeaf = new MultiSplitLayout.Leaf();
        tableLeaf.setName(faTableName);
        tableLeaf.setParent(rootSplit);
        tableLeaf.setWeight(0.6);
        
        // The name goes through the constructor here rather than setName; the node is looked up by
        // the same faRight1Name string as the others.
        rightUpperLeaf = new MultiSplitLayout.Leaf(faRight1Name);
        rightUpperLeaf.setParent(rightSplit);
        rightUpperLeaf.setWeight(0.5);

        rightLowerLeaf = new MultiSplitLayout.Leaf();
        rightLowerLeaf.setName(faRight2Name);
        rightLowerLeaf.setParent(rightSplit);
        rightLowerLeaf.setWeight(0.5);
        
        // The order in each array is the on-screen order, and every divider sits between the two
        // nodes it separates. Changing the order moves the slots or leaves a divider at the edge
        // of a column.
        leftSplit.setChildren(new MultiSplitLayout.Node[]{leftUpperLeaf, leftInnerDivider, leftLowerLeaf});
        rightSplit.setChildren(new MultiSplitLayout.Node[]{rightUpperLeaf, rightInnerDivider, rightLowerLeaf});
        rootSplit.setChildren(new MultiSplitLayout.Node[]{leftSplit, leftDivider, tableLeaf, rightDivider, rightSplit});
        
        // add the model to the splitpane
        splitPane.setModel(rootSplit);
        
        // One growing cell with no insets, so the split pane fills the whole panel.
        setLayout(new MigLayout(" insets 0, fill  ", "[]", "[]"));
        add(splitPane, "grow");
    }

    public final FileArchive getGroupManager()
    {
        return groups;
    }
    
    /** Same as {@link #getGroupManager()}: the library the panel shows (DeleteFilesWorker). */
    public final FileArchive getArchive()
    {
        return groups;
    }

    /**
     * Looked up once from the group tree panel in the PanelRegistry and cached in groupTree; later
     * calls return the cached tree.
     */
    public final FileArchiveTree getGroupTree()
    {
        if (groupTree == null) {
            groupTree = PanelRegistry.getInstance().groupTreePanel.getWidget();
        }
        return groupTree;
    }
    
    public final FileArchivePanel2 getTable()
    {
        return table;
    }
    
    /** Same as {@link #getTableModel()}: the library's track table. */
    public final TrackTable getTrackTable()
    {
        return getTableModel();
    }

    /** The panel in the middle of the split pane: the track table with its header and tool bar. */
    public final FileArchivePanel2 getCenterPanel()
    {
        return table;
    }

    /** Same as {@link #getCenterPanel()} (the table view a drop on the tree refreshes). */
    public final FileArchivePanel2 getTrackView()
    {
        return table;
    }

    /** Same as {@link #getCenterPanel()}: the panel that holds the track table and its info (status) bar. */
    public final FileArchivePanel2 getParentPanel()
    {
        return table;
    }

    /** The group tree's model. */
    public final javax.swing.tree.TreeModel getModel()
    {
        return getGroupTree().getModel();
    }

    /**
     * Draws the group tree again (after its busy marker was cleared) and returns it, so a caller
     * can hand it the focus back.
     */
    public final FileArchiveTree refresh()
    {
        FileArchiveTree tree = getGroupTree();
        tree.repaint();
        return tree;
    }

    /** The left widgets toggle of the table panel: shows or hides the left side panel (same as {@link #showLeftPanel(boolean)}). */
    public final void setAutoRefresh(boolean visible)
    {
        showLeftPanel(visible);
    }

    /** Loads the selected track into the given player (same as {@link #playFromRow(int)}, which TrackTable's double-click load uses). */
    public final void selectPlayer(int playerNumber)
    {
        playFromRow(playerNumber);
    }

    /** Same as {@link #importITunesPlaylists(Vector, Playlist3, boolean)} (PlaylistChangeListener, once the chooser is approved). */
    public static void runGroupTask(Vector selectedPlaylists, Playlist3 parentGroup, boolean includeSubfolders)
    {
        importITunesPlaylists(selectedPlaylists, parentGroup, includeSubfolders);
    }

    public final HashMap getPanelVisibility()
    {
        return panelVisibility;
    }
    
    public final void refreshTable()
    {
        table.table.showDialog();
    }
    
    public final void reloadInBackground()
    {
        Thread t = new Thread(new ImportFilesTask(FileArchivePanel.this));
        SwingUtilities.invokeLater(t);
    }
    
    /**
     * Runs the load on a new thread, so the call returns right away; the id3 flag goes to
     * AsyncLoadTask unchanged.
     */
    final void importFileInBackground(File f, boolean id3)
    {
        Thread t = new Thread(new AsyncLoadTask(FileArchivePanel.this, f, id3));
        t.start();
    }
    
    public final Playlist3 getSelectedGroup()
    {
        return getGroupTree().getSelectedGroup();
    }
    
    /**
     * Loads the group into the table with both refreshTree and useSelection set to true, and no
     * row or scroll position of its own.
     */
    public final void refreshGroup(Playlist3 g)
    {
        selectGroupAndRun(g, true, true);
    }
    
    public final void importFilesAt(Playlist3 targetGroup, File[] files, int position)
    {
        importFilesAtPosition(targetGroup, files, position, true);
    }
    
    /**
     * Imports files or whole folders into targetGroup, reading each file's tags first. A null or
     * empty files array does nothing at all, not even the refresh.
     */
    public final void importFilesAtPosition(Playlist3 targetGroup, File files[], int position, boolean refresh)
    {
        logger.info("Group:" + targetGroup.getName() + ", insertPosition: " + position);
        if (files != null && files.length > 0) {
            for (File f: files) {
                if (f.isDirectory()) {
                    // Folder contents are appended with addFile whatever the position is.
                    // Subdirectory entries are skipped, so only plain files become tracks.
                    ArrayList folderFiles = FileListing.listFiles(f, true);

                    ListIterator it = folderFiles.listIterator();
                    while (it.hasNext()) {
                        File child = (File) it.next();
                        if (!child.isDirectory()) { // directories are skipped
                            Track3 track = new Track3(child);
                            TagManager.getInstance().readTags(track);
                            groups.addFile(targetGroup, track);
                        }
                    }
                } else {
                    Track3 track = new Track3(f);
                    TagManager.getInstance().readTags(track);
                    // A position of -1 appends the track. Any other value calls insertFile, which
                    // receives only the group and the track; the position itself is used only to
                    // pick the row that is selected afterwards.
                    if (position == -1) {
                        groups.addFile(targetGroup, track);
                    } else {
                        groups.insertFile(targetGroup, track);
                    }
                }
            }

            // After reloading the group, a call with position -1 selects the last row, and a call
            // with position 3 selects row 3.
            if (refresh) {
                refreshGroup(targetGroup);
                if (position == -1) {
                    table.table.selectLastRow();
                } else {
                    table.table.selectRow(position);
                }
            }
        }
    }
    
    public final void startBackgroundJob()
    {
        ChooseFilesThread2 c = new ChooseFilesThread2(FileArchivePanel.this);
        c.start();
    }
    
    /**
     * Refreshes the currently selected group and passes the optional runnables through to the
     * table load.
     */
    public final void refreshView(Runnable... optionalRunnable)
    {
        refreshView(false, false, optionalRunnable);
    }
    
    /**
     * Retrieve the corresponding TreeNode for a group and check if it exists at all in the current
     * tree
     * @param rootNode is the entry point (use root for the entire tree)
     * @param group is the group to search for
     */
    public final DefaultMutableTreeNode findTreeNode(DefaultMutableTreeNode rootNode, Playlist3 group)
    {
        DefaultMutableTreeNode children, foundNode = null;
        Enumeration enumeration = (Enumeration) rootNode.children();
        
        while (enumeration.hasMoreElements()) {
            children = (DefaultMutableTreeNode) enumeration.nextElement(); // the children entries
            // Searches depth first: a child's whole subtree is searched before the child itself is
            // compared, and the first match found is returned.
            foundNode = findTreeNode(children, group);
            
            if (foundNode != null)
                return foundNode;
            
            Playlist3 currentNode = (Playlist3) children.getUserObject();
            // Matches by id, not by object identity. A null group or a child without a user object
            // never matches, so findTreeNode(root, null) returns null.
            if (currentNode != null && group != null) {
                if (currentNode.getId().equals(group.getId())) {
                    return children;
                }
            }
        }
        return null;
    }

    /**
     * Adds the group to the store only; no tree node is created here, unlike addChildGroup. A null
     * group is ignored, and a null parent means the root group.
     */
    public final void addGroupUnder(Playlist3 parentGroup, Playlist3 group)
    {
        if (group == null) {
            return;
        }

        if (parentGroup == null) {
            // root group is the parent
            groups.addGroup(groups.getRootGroup(), group);
        } else {
            groups.addGroup(parentGroup, group);
        }
        logger.info("New group added");
    }

    /**
     * Lets the user pick several files and imports each one according to the options chosen in the
     * same dialog.
     */
    public final void importFromChooser()
    {
        ImportOptionsChooser chooser = ImportOptionsChooser.getInstance();
        chooser.setMultiSelectionEnabled(true);

        File[] files = chooser.chooseFiles(MainWindow2.getInstance());

        if (files != null) {
            for (File file: files) {

                // The avoid-duplicates choice is passed as the id3 argument on both paths: into
                // the selected group (the root when nothing is selected), or as a background load.
                if (chooser.isImportIntoGroup()) {
                    boolean avoidDuplicates = chooser.isAvoidDuplicates();
                    importFileIntoGroup(file, avoidDuplicates, getGroupTree().getSelectedGroup());
                } else {
                    // import the file asynchronously
                    importFileInBackground(file, chooser.isAvoidDuplicates());
                }
            }
        }
    }

    /**
     * Shows a progress panel and runs a FileImportTask. A null file does nothing, and a null group
     * falls back to the root group.
     */
    public final void importFileIntoGroup(File f, boolean id3, Playlist3 group)
    {
        // Set cursor
        MainWindow2.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        if (f != null) {
            if (group == null) {
                group = groups.getRootGroup();
            }
            final Playlist3 selectedGroup = group;
            
            FileImportTask fit = new FileImportTask(this, selectedGroup, f, id3);
            // The listener is attached before execute so that the task's property changes reach it
            // from the start; it is given the target group to select.
            fit.addPropertyChangeListener(new SelectNodeListener(this, selectedGroup));
            new AddFilesProgressPanel(fit);
            fit.execute();
        }
        
        //Set cursor back
        MainWindow2.getInstance().setCursor(Cursor.getDefaultCursor());
    }
    
    /**
     * Opens the iTunes playlist chooser for the currently selected group; the import itself is
     * started by PlaylistChangeListener.
     */
    public final void setRightPanelVisibleAndMode(boolean visible)
    {
        final Playlist3 group = getGroupTree().getSelectedGroup();
        
        final ITunesPlaylistChooserDialog l = new ITunesPlaylistChooserDialog();
        
        // The group is read before the dialog is created and handed to the listener, so changing
        // the tree selection while the dialog is open does not change the import target.
        l.addPropertyChangeListener(new PlaylistChangeListener(this, l, group, visible));
    }
    
    /**
     * The archive menu's "import from iTunes": opens the iTunes playlist chooser for the selected
     * group (same as setRightPanelVisibleAndMode; the flag is the import's include-subfolders).
     */
    public final void showGroupDialog(boolean includeSubfolders)
    {
        setRightPanelVisibleAndMode(includeSubfolders);
    }
    
    /**
     * The monitor dialog gets the worker before execute, so it is in place before the import
     * starts on the worker's background thread.
     */
    public static void importITunesPlaylists(Vector selectedStations, Playlist3 parentGroup, boolean includeSubfolders)
    {
        ITunesPlaylistImportWorker worker = new ITunesPlaylistImportWorker(ITunesLibrary.getInstance(), selectedStations, parentGroup, includeSubfolders);
        new ImportMonitorDialog(selectedStations, worker);
        worker.execute();
    }
    
    /**
     * A null result from the new-group dialog makes addChildGroup return without changing
     * anything; otherwise the new group is added under the selection and selected.
     */
    public final void addNewGroup()
    {
        final Playlist3 newGroup = GroupDialogs.showNewGroupDialog();
        addChildGroup(getGroupTree().getSelectedGroup(), newGroup, true);
    }

    public static void openNewGroupDialog()
    {
        new IntelligentGroupDialog(MainWindow2.getInstance(), null, false).setVisible(true);
    }

    public final void openEditGroupDialog()
    {
        final Playlist3 group = getGroupTree().getSelectedGroup();
        new IntelligentGroupDialog(MainWindow2.getInstance(), group, true).setVisible(true);
    }

    /**
     * Stores the group under parentGroup and appends a matching node to the tree. When parentGroup
     * is not null, the node goes under the tree's current selection, not under a node looked up
     * from parentGroup, so callers must pass the selected group.
     */
    public final void addChildGroup(Playlist3 parentGroup, Playlist3 group, boolean selectNewGroup)
    {
        if (group == null) {
            return;
        }
        
        DefaultMutableTreeNode selectedNode;
        
        // With no parent, both the store and the tree use their root, so the new group ends up at
        // the top level in both.
        if (parentGroup == null) {
            groups.addGroup(groups.getRootGroup(), group);
            // the selected node
            selectedNode = (DefaultMutableTreeNode) getGroupTree().getTreeModel().getRoot();
        } else {
            groups.addGroup(parentGroup, group);
            selectedNode = (DefaultMutableTreeNode) getGroupTree().getLastSelectedPathComponent();
        }

        ObjectTreeNode newTreeNode = new ObjectTreeNode(group);

        // Passing the child count as the index appends the node as the last child, and the model
        // notifies the tree of the insert.
        getGroupTree().getTreeModel().insertNodeInto(newTreeNode, selectedNode, selectedNode.getChildCount());

        // select and expand the new group
        if (selectNewGroup) {
            final TreePath path = new TreePath(newTreeNode.getPath());
            getGroupTree().expandPath(path);
            getGroupTree().setSelectionPath(path);
        }
        logger.info("New group added: "+newTreeNode);
    }
    
    private void importFileAsGroup(Playlist3 parentGroup, File file, boolean isDir)
    {
        boolean asCommandThread = true;
        importFileAsGroupInternal(parentGroup, file, isDir, asCommandThread);
    }
    
    /**
     * Names the new group after the file's base name; for example, Live Set.mp3 gives Live Set. A
     * folder gets its own new child group, which is not selected, and is imported into it, while a
     * single file goes straight into parentGroup.
     */
    final void importFileAsGroupInternal(Playlist3 parentGroup, File file, boolean isDir, boolean asCommandThread)
    {
        String filename = file.getName();
        
        if (filename == null)
            return;
        // remove extension
        String newGroupName = FilenameUtils.getBaseName(filename);

        Playlist3 newGroup = new Playlist3(newGroupName);
        
        if (isDir) {
            addChildGroup(parentGroup, newGroup, false);
            table.table.importFile(file, newGroup, asCommandThread);
        } else {
            table.table.importFile(file, parentGroup, asCommandThread);
        }
    }
    
    /**
     * Runs a ScanFilesWorker with a new AddPlaylistsDialog, passing skipIfExists on to it.
     */
    public final void runGroupJob(boolean skipIfExists)
    {
        AddPlaylistsDialog scanOptions = new AddPlaylistsDialog(ApplicationFrame.getFrame());
        ScanFilesWorker scanner = new ScanFilesWorker(this, scanOptions, skipIfExists);
        scanner.execute();
    }
    
    /**
     * Copies the table's selected tracks onto the playlist of the deck numbered playerIndex. The
     * row count is read before adding, so a deck that was empty loads the first added track; with
     * no such deck the count stays -1 and nothing else happens.
     */
    public final void removeFilesFromWidget(int playerIndex)
    {
        SoundPlayerPanel cq = null;
        int rowCount = -1;
        if ((cq = MainWindow2.getInstance().getPlayers().getPlayer(playerIndex)) != null) {
            rowCount = cq.playlist.getTable().getJTable().getRowCount();
        }
        Track3[] files = getTable().table.getSelectedTracks();
        
        for (Track3 f : files) {
            if (cq != null) {
                cq.playlist.getTable().addTrack(f);
            }
        }
        
        if (cq != null) {
            cq.playlist.getTable().saveChanges();
            if (rowCount == 0) {
                cq.loadTrack(cq.playlist.getTable().getTrack(0), true, new Runnable[0]);
            }
            cq.playlist.getTable().refresh();
        }
    }
    
    public final void playGroupInOrder()
    {
        boolean doRandom = false;
        playGroup(doRandom);
    }
    
    /**
     * Adds all of the table's tracks to the waitlist, shuffled first when doRandom is true.
     */
    public final void playGroup(boolean doRandom)
    {
        ArrayList<Track3> list = getTable().table.getTracks();
        if (doRandom && list != null) {
            Collections.shuffle(list);
        }
        
        AbstractTrackTable playlist = PanelRegistry.getInstance().waitlistPanel.getTable();
        
        playlist.addTracks(list);
    }
    
    /**
     * Appends every track of the current table to the waitlist and saves once at the end rather
     * than after each track.
     */
    public final void processGroupFiles()
    {
        AbstractTrackTable processTable = PanelRegistry.getInstance().waitlistPanel.getTable();
        
        processTable.getRowCount();
        
        ArrayList<Track3> list = getTable().table.getTracks();
        
        for (Track3 file: list) {
            processTable.addTrack(file);
        }
        
        processTable.saveChanges();
    }
    
    /**
     * Runs the store's precache worker under a progress dialog with fixed English texts.
     */
    private void precacheFileArchive()
    {
        String title = "Caching filearchive";
        String message = "Precaching the whole filearchive...";
        final SwingWorker worker = groups.createPrecacheWorker();
        ProgressDialog3 progress = new ProgressDialog3(worker, title, message);
        progress.showAndRun();
    }
    
    /**
     * Runs BPM analysis on every file in the archive (filter false); a null or empty list starts
     * nothing.
     */
    public final void startAnalysis()
    {
        boolean filter = false;
        ArrayList files = groups.getAllFiles(filter);
        
        if (files != null && files.size() > 0) {
            BpmAnalysisWorker worker = new BpmAnalysisWorker(files);
            worker.execute();
        }
    }
    
    /**
     * Same as startAnalysis but limited to the tracks the table is showing.
     */
    public final void analyzeCurrentGroup()
    {
        FileArchivePanel2 fap = getTable();
        
        ArrayList files = fap.table.getTracks();
        
        if (files != null && files.size() > 0) {
            BpmAnalysisWorker worker = new BpmAnalysisWorker(files);
            worker.execute();
        }
    }
    
    private ArrayList getCurrentGroupFiles()
    {
        return getTable().table.getTracks();
    }
    
    /**
     * Loads the selected group's tracks with a progress dialog; WorkerDoneListener reacts when the
     * load worker finishes. Nothing happens when no group is selected.
     */
    public final void startBpmCalculation(boolean replaceExisting)
    {
        final Playlist3 group = getGroupTree().getSelectedGroup();
        
        if (group == null) {
            return;
        }
        
        String title = messages.getText("general/dialogs/dialog[@id='bpm_calculator_dialog']/title");
        String message = messages.getText("general/dialogs/dialog[@id='bpm_calculator_dialog']/message");
        
        TrackListLoadWorker worker = new TrackListLoadWorker(this, group, true);
        worker.addPropertyChangeListener(new WorkerDoneListener(this, worker));
                
        ProgressDialog3 progress = new ProgressDialog3(worker, ApplicationFrame.getFrame(), title, message);
        progress.showAndRun();
    }
    
    /**
     * Resets the database, reloads the table for the current selection and saves both deck
     * playlists.
     */
    public final void resetFileArchive()
    {
        groups.resetDatabase();
        refreshView(false, false);
        DualSoundPlayer.getInstance().getLeftPlayer().playlist.getTable().saveChanges();
        DualSoundPlayer.getInstance().getRightPlayer().playlist.getTable().saveChanges();
    }
    
    /**
     * Sets both side-panel toggles from the stored preferences.
     */
    private void applyPanelVisibility()
    {
        table.rightPanelToggle.setExpanded(preferences.gui_isShowFARightPanel(), true);
        table.leftPanelToggle.setExpanded(preferences.gui_isShowFALeftPanel(), true);
    }

    public static void reloadSpecialGroup()
    {
        HistoryManager.getInstance().reload();
    }
    
    /**
     * Clears everything only after a yes: both deck playlists, the wish list and the waitlist,
     * every group and the group cache, then installs a new tree model built from the emptied root
     * and resets both players.
     */
    public final void resetLayout()
    {
        final I18nManager2 texts = ComponentFactory.getMessages();
        final String title = texts.getText("general/dialogs/fa_reset_confirmation/title");
        final String message = texts.getText("general/dialogs/fa_reset_confirmation/message");
        int answer = DialogUtil.showConfirmDialog(MainWindow2.getInstance(), message, title, JOptionPane.YES_NO_OPTION);
        if (answer != JOptionPane.YES_OPTION) {
            return;
        }
        
        DualSoundPlayer players = MainWindow2.getInstance().getPlayers();
        players.getLeftPlayer().playlist.getTable().clear();
        players.getRightPlayer().playlist.getTable().clear();
        PanelRegistry.getInstance().wishListPanel.getTable().clear();
        PanelRegistry.getInstance().waitlistPanel.getTable().clear();
        groups.clearAll();
        groups.getGroupStore().clearCache();
        // The tree model is rebuilt only after clearAll and clearCache, so it reflects the emptied
        // store.
        getGroupTree().setModel(new UltraTreeModel(groups.getGroupRoot()));
        getGroupTree().clearSelection();
        DualSoundPlayer.getInstance().getLeftPlayer().reset();
        DualSoundPlayer.getInstance().getRightPlayer().reset();
        
        // restore the default image and stop a running image load
        // The cover panel restores its default image only when the painter, the default image
        // and a loading task all exist, and cancels the task only while it is still loading.
        PanelRegistry.getInstance().coverPanel.coverPanel.clearCover();
    }
    
    /**
     * Runs a SearchResultsWorker under a progress dialog with the ID3 editing texts.
     */
    public final void editID3Tags(boolean force)
    {
        SearchResultsWorker m = new SearchResultsWorker(this, true);
        final String title = I18nManager2.getInstance().getText("general/dialogs/jdialog[@id='editID3Tags']/title");
        final String message = I18nManager2.getInstance().getText("general/dialogs/jdialog[@id='editID3Tags']/message");
        final ProgressDialog3 progress = new ProgressDialog3(m, title, message);
        progress.showAndRun();
    }
    
    /**
     * Opens the info dialog for the selected tracks, centered on the main window.
     */
    public final void showFileInfo()
    {
        Track3[] files = getTable().table.getSelectedTracks();
        if (files != null) {
            FileInfoDialog fileInfo = FileInfoDialog.create(files);
            fileInfo.getWindow().setLocationRelativeTo(MainWindow2.getInstance());
            fileInfo.setVisible(true);
        }
    }
    
    /**
     * Exports the whole archive, not only the selected group, sorted by artist in ascending order.
     * The success dialog task runs once the progress dialog has run the export, and a cancelled
     * chooser exports nothing.
     */
    public final void exportGroupToCsv()
    {
        CsvExportFileChooser chooser = CsvExportFileChooser.chooseFileIn(SystemPreferences.getInstance().getLastSaveDirectory());
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        
        File csvFile = chooser.chooseFileDefault();
        
        if (csvFile != null) {
            ArrayList filearchiveContent = groups.getAllFilesSorted(false, "artist", "ASC");
            CsvExportTask task = new CsvExportTask(csvFile, filearchiveContent);
            String title = messages.getText("filearchive/dialogs/dialog[@id='export_filearchive_to_csv']/title");
            String message = messages.getText("filearchive/dialogs/dialog[@id='export_filearchive_to_csv']/message");
            ExportSuccessDialogTask successDialog = new ExportSuccessDialogTask(this, task);
            ProgressDialog3 progress = new ProgressDialog3(task, MainWindow2.getInstance(), title, message);
            progress.showAndRunThen(successDialog);
        }
    }

    /**
     * Hands ExportFileChooserWorker a one-element array together with the panel and runs it.
     */
    public final void chooseFileAndRun()
    {
        final File[] fileArray = new File[1];
        new ExportFileChooserWorker(this, fileArray).execute();
    }
    
    /**
     * Saves the selected group with a PlaylistSaveThread3 on its own thread; nothing happens when
     * no group is selected.
     */
    public final void startBackgroundWorker()
    {
        Playlist3 group = getGroupTree().getSelectedGroup();
        if (group == null)
            return;
        
        PlaylistSaveThread3 t = new PlaylistSaveThread3(FileArchivePanel.this, group);
        t.start();
    }

    /**
     * Exports what the table currently holds, unlike exportGroupToCsv, which exports the whole
     * archive.
     */
    public final void exportFileArchive(File exportFile)
    {
        ArrayList tableContent = getTable().table.getTableContent();
        CsvExportTask task = new CsvExportTask(exportFile, tableContent);
        task.execute();
    }
    
    /**
     * Divides the tempo by the time signature's numerator; a missing signature or a tempo of zero
     * or less gives an empty string. The cast applies before the division, so a tempo of 128.7 in
     * 4/4 gives 128 / 4 = 32.
     */
    private static String formatTempo(Track3 file)
    {
        String bpm;
        if (file.getTimeSignature() != null && !(file.getTempo() <= 0.0)) {
            int bpmTemp = (int) file.getTempo() / file.getTimeSignature().numerator;
            
            if (bpmTemp < 0) {
                bpm = "";
            } else {
                bpm = String.valueOf(bpmTemp);
            }
        } else {
            bpm = "";
        }
        return bpm;
    }

    /**
     * The TrackTable inside the center panel, which selections, loads and exports use.
     */
    public final TrackTable getTableModel()
    {
        return table.table;
    }

    private MultiSplitLayout.Node getNodeForWidget(WidgetChooserPanel wc)
    {
        return splitPane.getMultiSplitLayout().getNodeForComponent(wc);
    }

    private FileArchivePanel getSelf()
    {
        return FileArchivePanel.this;
    }

    public final SearchPanel2 getGroupPanel()
    {
        return table.statusBar;
    }

    private Track3[] getTableFiles()
    {
        return getTableModel().getSelectedTracks();
    }

    public static void openBpmStudio()
    {
        new DatabaseImporterPanel(DjSoftware.BPMSTUDIO).setVisible(true);
    }

    public static void openWidgetDialog()
    {
        new FilearchiveImporterPanel(null);
    }

    public static void openSettingsDialog()
    {
        ImportBackupDialog l = new ImportBackupDialog(MainWindow2.getInstance());
        l.setVisible(true);
    }

    /**
     * Puts the widget slots and the table into the leaves named in buildLayout and makes tree
     * selections refresh the table. It must run after construction and before the layout is
     * restored.
     */
    public final void wireWidgets()
    {
        FileArchivePanel2 _table = table;
        PanelRegistry.getInstance().groupTreePanel.getWidget().addTreeSelectionListener(new TreeSelectionRefreshListener(_table));
        
        // The slots are found by the mixer registry's area names and placed under the matching
        // leaf name, so wc_fa_left_1 ends up in the upper left leaf.
        splitPane.add(MixerRegistry.getInstance().findSlot("wc_fa_left_1"), faLeft1Name);
        splitPane.add(MixerRegistry.getInstance().findSlot("wc_fa_left_2"), faLeft2Name);

        splitPane.add(table, faTableName);
        
        splitPane.add(MixerRegistry.getInstance().findSlot("wc_fa_right_1"), faRight1Name);
        splitPane.add(MixerRegistry.getInstance().findSlot("wc_fa_right_2"), faRight2Name);
        
        splitPane.revalidate();
    }

    /**
     * True only when the store reports zero groups.
     */
    public final boolean hasNoGroups()
    {
        if ( this.groups.getGroupCount() > 0) {
            return false;
        }
        return true;
    }

    /**
     * Asks the store whether group g holds no files, passing true to isEmpty.
     */
    public final boolean checkGroupRemovable(Playlist3 g, boolean checkChildren)
    {
        return groups.isEmpty(g, true);
    }

    /**
     * Selects the archive table's row of the track the player holds (player numbers as
     * ActionRegistry.getPlayerPanel maps them). Nothing happens when the player holds no track or
     * the table does not show it.
     */
    public final void selectPlayingRow(int playerNumber)
    {
        Track playing = ActionRegistry.getPlayerPanel(playerNumber).getTrack();
        if (playing == null)
            return;
        TrackTable table = getTableModel();
        java.util.List files = ((PlaylistTableModel2) table.getModel()).getTracks();
        for (int row = 0; row < files.size(); row++)
        {
            // Archive files match the deck's entry by path (Track3.equals).
            if (files.get(row) != null && files.get(row).equals(playing))
            {
                // The list is in model order, while selectRow expects a view index; when the table
                // is sorted, model row 5 may be shown at view row 0.
                table.selectRow(table.convertRowIndexToView(row));
                return;
            }
        }
    }

    /**
     * Does nothing unless a track is selected. It then starts playback at row within the current
     * group's tracks, converted to Track objects.
     */
    public final void playFromRow(int row)
    {        
        Track3 file = getTableModel().getSelectedTrack();
        if (file == null)
            return;
        
        DualSoundPlayer players = DualSoundPlayer.getInstance();
        players.playFrom(row, Track.toTracks(getCurrentGroupFiles()));
    }

    /**
     * Moves the group held by newParentNode (named newParent here, although it is the group being
     * moved) next to or under the group held by insertAfterNode, in the store only; the tree is
     * left as it is. It returns false when either group is missing, both nodes are the same, or
     * the target is a system group other than the root.
     */
    public final boolean moveGroupUnder(DefaultMutableTreeNode newParentNode, DefaultMutableTreeNode insertAfterNode, boolean asChild)
    {
        Object object = newParentNode.getUserObject();
        Object object2 = insertAfterNode.getUserObject();

        Playlist3 newParent = (Playlist3) object;
        Playlist3 insertAfter = (Playlist3) object2;

        // The target is read again from the store by id, so its position and parent id come from
        // stored state rather than from the tree node's user object.
        Playlist3 insertBehind = groups.getGroup(insertAfter.getId());

        // skip if newParent == insertBehind or doesn't exist
        if (newParent == null || insertBehind == null
                || newParentNode.equals(insertAfterNode)
                || newParent.getId().equals(insertBehind.getId())) {
            return false;
        }

        // system groups can't be the target, except the root group
        if (SystemGroup.isSystemGroupId(insertBehind.getId()) && !(insertBehind.getId().equals(SystemGroup.ROOT.getId()))) {
            return false;
        }


        Playlist3 parent = groups.getGroup(insertBehind.getParentId());
        // The default places the moved group as the sibling right after the target, one position
        // past it.
        int insertPosition = insertBehind.getPosition() + 1;

        // With a stored parent and asChild false, the target itself becomes the parent and the
        // moved group takes position 0, its first child slot.
        if (parent != null && !asChild) {
            // insert as first child of insertBehind
            parent = insertBehind;
            insertPosition = 0;
        } else if (parent == null && insertBehind.getId().equals(SystemGroup.ROOT.getId())) {
            // If root group is set as newParent, insert behind the first system groups
            parent = insertBehind;
            insertPosition = 3;
        }
        // otherwise insert as sibling behind insertBehind

        ArrayList<Playlist3> siblings = new ArrayList<Playlist3>();
        String newParentGroup = "";
        if (parent != null) {
            siblings = groups.getGroupStore().getChildGroups(parent.getId());
            newParentGroup = parent.getId();
        }

        // The moved group takes the computed position and parent id; the parent id stays an empty
        // string when no parent was found.
        newParent.setPosition(insertPosition);
        newParent.setParentId(newParentGroup);

        // store the new parent and position
        groups.saveGroup(newParent);

        // shift all other groups at or behind the insert position by one
        if (siblings != null) {
            // Makes room for the moved group: with siblings at positions 3, 4 and 5 and an insert
            // position of 4, the groups at 4 and 5 move to 5 and 6, the one at 3 stays, and the
            // moved group itself is skipped by id.
            for (Playlist3 g: siblings) {
                Playlist3 current = g;
                int pindex = current.getPosition();
                if (pindex >= insertPosition && !current.getId().equals(newParent.getId())) {
                    current.setPosition(pindex + 1);
                    groups.saveGroup(current);
                }
            }
        }

        groups.saveGroup(parent);

        String parentName = "";
        if (parent != null && parent.getId() != null) {
            parentName = parent.getId();
        }

        String groupName = "";
        if (newParent != null && newParent.getId() != null) {
            groupName = newParent.getId();
        }
        // Every call that gets past both checks returns true.
        return true;
    }

    /**
     * Moves the group of newParentNode to be the last child of the group of insertAfterNode, in
     * both the store and the tree, and then selects it.
     */
    public final boolean moveGroup(DefaultMutableTreeNode newParentNode, DefaultMutableTreeNode insertAfterNode)
    {

        Playlist3 newParent = (Playlist3) newParentNode.getUserObject();
        Playlist3 insertAfter = (Playlist3) insertAfterNode.getUserObject();

        // skip if newParent == insertBehind or doesn't exist
        if (newParent == null || insertAfter == null
                || newParentNode.equals(insertAfterNode)
                || newParent.getId().equals(insertAfter.getId())
                //dont move, if group is already under the same parent group!
                || insertAfterNode.isNodeChild(newParentNode)
                || newParent.getParentId() != null && newParent.getParentId().equals(insertAfter.getId())) {
            return false;
        }

        // a group can't be moved under one of its own descendants
        if (newParentNode.isNodeDescendant(insertAfterNode)) {
            return false;
        }

        // make newParent the last child of insertAfter
        newParent.detachFromParent();
        insertAfter.addChild(newParent);
        groups.saveGroup(newParent);

        // now move newParentNode under insertAfterNode
        groupTree.getTreeModel().removeNodeFromParent(newParentNode);
        groupTree.getTreeModel().insertNodeInto(newParentNode, insertAfterNode, insertAfterNode.getChildCount());

        // The path is rebuilt from the node's new position so that the moved group stays selected
        // after the move.
        TreePath path = new TreePath(groupTree.getTreeModel().getPathToRoot(newParentNode));
        groupTree.selectPath(path);
        return true;
    }

    /**
     * Runs replay-gain analysis over every file in the archive; a null list starts nothing.
     */
    public final void reanalyzeAll()
    {
        ArrayList fileList = groups.getAllFiles(false);
        if (fileList != null) {
            ReplayGainWorker r = new ReplayGainWorker(fileList);
            r.execute();
        }
    }

    /**
     * Same as reanalyzeAll, limited to the tracks of the current table.
     */
    public final void reanalyzeCurrentGroup()
    {
        ArrayList files = getCurrentGroupFiles();
        if (files != null) {
            ReplayGainWorker r = new ReplayGainWorker(files);
            r.execute();
        }
    }

    /**
     * Fetches the selected group's tracks under a progress dialog; WorkerDoneListener2 handles the
     * result when the fetch is done. Nothing happens with no selection.
     */
    public final void analyzeFiles(boolean replaceExisting)
    {
        final Playlist3 group = getGroupTree().getSelectedGroup();
        
        if (group == null) {
            return;
        }
        
        String title = messages.getText("general/dialogs/dialog[@id='analyzing_files']/title");
        String message = messages.getText("general/dialogs/dialog[@id='analyzing_files']/message");
        
        TrackListFetchWorker worker = new TrackListFetchWorker(this, group, true);
        worker.addPropertyChangeListener(new WorkerDoneListener2(this, worker));
        
        ProgressDialog3 progress = new ProgressDialog3(worker, ApplicationFrame.getFrame(), title, message);
        progress.showAndRun();
    }

    /**
     * Turns the selection keeper off and then reloads the current group; RestoreSelectionTask runs
     * after the load commits, to put the selection back.
     */
    public final void refreshAfterChange()
    {
        boolean removeSelection = false;
        getTableModel().getSelectionKeeper().setActive(removeSelection);
        
        Runnable runAfterCommitRunnable = new RestoreSelectionTask(this);
        refreshView(false, false, runAfterCommitRunnable);
    }
    
    /**
     * Reads the tags of every archive file again; TaskDoneListener3 reacts when the reader
     * finishes.
     */
    public final void updateAllTags()
    {
        ArrayList files= groups.getAllFiles(false);
        if (files == null) {
            return;
        }
        
        Id3TagReader reader = new Id3TagReader(files);
        reader.addPropertyChangeListener(new TaskDoneListener3(this));
        reader.execute();
    }

    /**
     * Reads the tags of the current table's tracks again; TaskDoneRefreshListener reacts when the
     * reader finishes.
     */
    public final void updateCurrentGroupTags()
    {
        ArrayList g = getCurrentGroupFiles();
        if (g == null) {
            return;
        }

        Id3TagReader t = new Id3TagReader(g);
        t.addPropertyChangeListener(new TaskDoneRefreshListener(this));
        t.execute();
    }
    
    /**
     * Fetches the selected group's tracks for a tag reload, under a progress dialog;
     * WorkerStateDoneListener handles the finished fetch.
     */
    public final void reloadId3Tags(boolean getUpdate)
    {
        final Playlist3 group = getGroupTree().getSelectedGroup();
        
        if (group == null) {
            return;
        }
        
        String title = messages.getText("general/dialogs/dialog[@id='reload_id3tags_dialog']/title");
        String message = messages.getText("general/dialogs/dialog[@id='reload_id3tags_dialog']/message");
        
        TrackListFetchWorker dbFetcher = new TrackListFetchWorker(this, group, true);
        dbFetcher.addPropertyChangeListener(new WorkerStateDoneListener(this, dbFetcher));
        
        ProgressDialog3 progress = new ProgressDialog3(dbFetcher, MainWindow2.getInstance(), title, message);
        progress.showAndRun();
    }
    
    /**
     * Loads the split layout saved for the current waitlist mode and main mode. A null setting
     * means nothing is saved, and the lower slots of the left and right columns are hidden
     * instead.
     */
    public final void restoreLayout()
    {
        while (true) {
            String layout = preferences.getLayoutSettings(preferences.isWaitlistMode(), preferences.gui_getMainMode());
            if (layout == null) {
                WidgetChooserPanel wc = MixerRegistry.getInstance().findSlot("wc_fa_left_1");
                // Hiding the widget of the upper slot hides the lower leaf of that column through
                // setWidgetVisible.
                setWidgetVisible(wc.currentWidget, false);
                wc = MixerRegistry.getInstance().findSlot("wc_fa_right_1");
                setWidgetVisible(wc.currentWidget, false);
                return;
            } else {
                try {
                    MultiSplitLayoutUtil.loadLayout(splitPane, layout);
                    return;
                } catch (Exception ex) {
                    // drop the broken layout settings and retry with the reloaded preferences
                    FileUtils.deleteQuietly(preferences.getAdditionalPrefsFile());
                    preferences.load();
                    // The built rootSplit is installed again before the next pass, so the retry
                    // starts from the original node tree and reads the settings again from the
                    // reloaded preferences; the loop ends once a load succeeds or no layout is
                    // left.
                    splitPane.setModel(rootSplit);
                }
            }
        }
    }

    /**
     * Same steps as restoreLayout for one given settings string. When loading fails, it falls back
     * to restoreLayout after dropping the extra preferences file.
     */
    private void restoreLayoutFromSettings(String settings)
    {
        if (settings == null) {
            WidgetChooserPanel wc = MixerRegistry.getInstance().findSlot("wc_fa_left_1");
            setWidgetVisible(wc.currentWidget, false);
            wc = MixerRegistry.getInstance().findSlot("wc_fa_right_1");
            setWidgetVisible(wc.currentWidget, false);
        } else {
            try {
                MultiSplitLayoutUtil.loadLayout(splitPane, settings);
            } catch (Exception ex) {
                FileUtils.deleteQuietly(preferences.getAdditionalPrefsFile());
                preferences.load();
                splitPane.setModel(rootSplit);
                restoreLayout();
            }
        }
    }
    
    /**
     * Shows or hides the lower leaf in the column whose upper slot holds expandPanel, saves the
     * expanded state for the current main mode and broadcasts a player state event. A panel that
     * has no parent is ignored.
     */
    public final void setWidgetVisible(ExpandablePanel expandPanel, boolean visible)
    {
        // don't process if the Panel isn't set to a child
        if (expandPanel == null || expandPanel.getParent() == null) {
            return;
        }
        
        splitPane.revalidate();
        
        WidgetChooserPanel parent = (WidgetChooserPanel) expandPanel.getParent();
        
        MultiSplitLayout names = splitPane.getMultiSplitLayout();
        
        // Only the two upper slots are handled: a panel in wc_fa_right_1 toggles the right lower
        // leaf, and one in wc_fa_left_1 toggles the left one. For any other slot, only the
        // preference is saved.
        if (parent.areaName.equals("wc_fa_right_1")) {
            names.displayNode(rightLowerLeaf.getName(), visible);
            names.getComponentForNode(rightLowerLeaf).setVisible(visible);
        } else if (parent.areaName.equals("wc_fa_left_1")) {
            names.displayNode(leftLowerLeaf.getName(), visible);
            names.getComponentForNode(leftLowerLeaf).setVisible(visible);
        }
        
        SystemPreferences.getInstance().gui_setWidgetChooserExpanded(SystemPreferences.getInstance().gui_getMainMode(), parent, visible);
        
        splitPane.revalidate();
        
        PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(new PlayerEvent(27));
    }
    
    /**
     * Reloads the table, clears the status bar, refreshes the panel, then updates the action
     * registry so that enabled states match the new content.
     */
    public final void reloadContent()
    {
        table.table.reload();
        table.statusBar.clear();
        table.refresh();
        ActionRegistry3.getInstance().update();
    }

    public final void refreshGroupTree()
    {
        getGroupTree().reloadTree();
    }

    /**
     * Removes every child node of the given split.
     */
    private static void removeAllChildren(MultiSplitLayout.Split split)
    {
        java.util.List children = split.getChildren();
        for (java.util.Iterator i = children.iterator(); i.hasNext();) {
            MultiSplitLayout.Node toRemove = (MultiSplitLayout.Node)i.next();
            split.remove(toRemove);
        }
    }

    /**
     * Empties the selected group after a confirmation that names it in place of $1. The play
     * history group clears the history instead of the group's files, and the table is reloaded
     * afterwards.
     */
    public final void removeAllFiles()
    {
        Playlist3 g = getGroupTree().getSelectedGroup();
        if (g == null) {
            return;
        }
        
        final String title = messages.getTextForKeys("general,dialogs,fa_remove_all_files_confirmation,title");
        final String message = messages.getTextForKeys("general,dialogs,fa_remove_all_files_confirmation,message");

        int k = DialogUtil.showConfirmDialog(MainWindow2.getInstance(), message.replace("$1", g.getName()), title, JOptionPane.YES_NO_OPTION);

        // 0 is JOptionPane.YES_OPTION, so only a yes answer clears anything.
        if (k == 0) {
            if (g.getId().equals(SystemGroup.PLAY_HISTORY.getId())) {
                HistoryManager.getInstance().clearHistory();
            } else {
                groups.clearGroup(g);
            }
            refreshView(false, false);
        }
    }

    /**
     * Takes this panel out of its parent container, if it has one.
     */
    private void flushGroups()
    {
        if (getParent() != null) {
            getParent().remove(this);
        }
    }

    /**
     * Removes the selected group from the tree and from the store. The root, protected groups, and
     * special groups when there is no current snapshot or when the group is the current snapshot
     * are all left alone.
     */
    public final void removeSelectedGroup()
    {
        DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) groupTree.getLastSelectedPathComponent();
        if (currentNode == null || currentNode.isRoot()) {
            return;
        }

        Playlist3 g = (Playlist3) currentNode.getUserObject();
        if (FileArchive.isProtected(g)) {
            return;
        }

        if (isSpecialGroup(g)) {
            CueSnapshot entry = HistoryManager.getInstance().getCurrentSnapshot();
            if (entry == null)
                return;

            if (entry.getId().equals(g.getId()))
                return;
        }

        // A confirmation is shown only for a group with subgroups or files; empty groups are
        // removed without asking.
        if (g.hasChildren() || !groups.isEmpty(g, false)) {
            // let user confirm deletion of a group that is not empty
            final String title = ComponentFactory.getMessages().getText("general/dialogs/fa_remove_group_confirmation/title");
            final String message = ComponentFactory.getMessages().getText("general/dialogs/fa_remove_group_confirmation/message");

            int k = DialogUtil.showConfirmDialog(MainWindow2.getInstance(), message.replace("$1", g.getName()), title, JOptionPane.YES_NO_OPTION);

            if (k != 0) {
                return;
            }
        }

        // The next selection is chosen before the node is removed, while its siblings can still be
        // read: the next sibling when there is one, otherwise the previous one, and the parent
        // when the node has no siblings.
        TreePath nextPath;
        if (currentNode.getPreviousSibling() == null && currentNode.getNextSibling() == null) {
            // there are no more siblings -> select the parent of the node which is to be removed next
            nextPath = new TreePath(currentNode.getPath());
            nextPath = nextPath.getParentPath();
        } else if (currentNode.getNextSibling() == null) {
            // the currentnode has a sibling on top
            nextPath = new TreePath(currentNode.getPreviousSibling().getPath());
        } else {
            // if there is a sibling below, it gets selected
            nextPath = new TreePath(currentNode.getNextSibling().getPath());
        }
        groupTree.expandPath(nextPath);
        groupTree.setSelectionPath(nextPath);

        groupTree.getTreeModel().removeNodeFromParent(currentNode);

        // Snapshots are removed through the HistoryManager; all other groups through the store.
        if (g instanceof CueSnapshot) {
            HistoryManager.getInstance();
            HistoryManager.removeSnapshot((CueSnapshot) g);
        } else {
            groups.removeGroup(g);
        }
    }

    /**
     * True for history snapshots and for the play history group; null gives false.
     */
    public static boolean isSpecialGroup(Playlist3 g)
    {
        if (g == null) {
            return false;
        }

        if (g instanceof CueSnapshot || g.getId().equals(SystemGroup.PLAY_HISTORY.getId())) {
            return true;
        }
        return false;
    }

    /**
     * The edit dialog changes the selected group, then its node gets the group again and
     * nodeChanged makes the tree redraw the new name or look.
     */
    public final void updateSelectedGroupNode()
    {
        Playlist3 currentGroup = groupTree.getSelectedGroup();

        GroupDialogs.showEditGroupDialog(currentGroup);
        MutableTreeNode node = (MutableTreeNode) groupTree.getLastSelectedPathComponent();
        node.setUserObject(currentGroup);
        groupTree.getTreeModel().nodeChanged(node);
    }

    /**
     * After a yes, resets play counts on both deck playlists and in the store, reloads the tree,
     * and puts back the first selected path.
     */
    public final void resetHits()
    {
        final I18nManager2 texts = ComponentFactory.getMessages();
        String title = texts.getText("general/dialogs/fa_reset_hits_confirmation/title");
        String message = texts.getText("general/dialogs/fa_reset_hits_confirmation/message");
        int answer = DialogUtil.showConfirmDialog(MainWindow2.getInstance(), message, title, JOptionPane.YES_NO_OPTION);
        if (answer != JOptionPane.YES_OPTION) {
            return;
        }
        // The selection is saved before reloadTree, which would otherwise lose it; only the first
        // saved path is selected again.
        TreePath[] treePaths = groupTree.getSelectionPaths();

        DualSoundPlayer.getInstance().getLeftPlayer().playlist.resetHits();
        DualSoundPlayer.getInstance().getRightPlayer().playlist.resetHits();

        groups.resetHits();
        groupTree.reloadTree();

        if (treePaths != null && treePaths.length > 0) {
            groupTree.selectPath(treePaths[0]);
        }
        refreshView(false, false);
        
        refreshSelectedGroup();
    }
    
    /**
     * Does nothing until groupTree has been filled by getGroupTree.
     */
    public final void refreshSelectedGroup()
    {
        if (groupTree != null) {
            refreshGroup(groupTree.getSelectedGroup());
        }
    }

    private void flushGroupsCache()
    {
        groups.flushCache();
    }

    /**
     * Writes the split pane's current layout to the preferences, for restoreLayout to read back.
     */
    public final void saveLayout()
    {
        preferences.setLayoutSettings(MultiSplitLayoutUtil.saveLayout(splitPane));
    }

    /**
     * Writes the selected group's history snapshot as CSV, with the table's visible columns in the
     * table's column order. It returns false when there is no snapshot, no entries or a write
     * error, and true when the file is written or the chooser is cancelled.
     */
    private boolean exportGroupToFile()
    {
        Playlist3 selectedNode = getGroupTree().getSelectedGroup();

        HistoryManager manager = HistoryManager.getInstance();

        CueSnapshot entry = HistoryManager.getSnapshot(selectedNode.getId(), true);

        if (entry == null)
            return false;


        ArrayList<HistoryEntry> list = entry.getEntries();
        if (list == null || list.size() <= 0) {
            return false;
        }
        CsvExportFileChooser chooser = CsvExportFileChooser.getInstance();
        File file = chooser.chooseFile();
        if (file == null)
            return true;

        SystemPreferences.getInstance().setLastSaveDirectory(file);
        List tableColumns = getTableModel().getColumns();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        StringBuilder line = new StringBuilder();

        //Build first line with column titles
        for (TableColumn column: (List<TableColumn>)tableColumns) {
            TableColumn c = column;
            if (c.getModelIndex() != 0) { // column 0 is not exported
                line.append((line.length() > 0) ? "," : "").append(c.getHeaderValue());
            }
        }
        line.append("\n");

        FileWriter writer = null;
        try {
            writer = new FileWriter(file);

            writer.write(line.toString());

            // Row numbers start at 1 and count only entries that have a track, because entries
            // without one are skipped before the counter moves on.
            int i = 1;
            for (HistoryEntry history: list) {
                HistoryEntry iter = history;
                Track3 file1 = history.file;
                if (file1 == null)
                    continue;

                line.setLength(0);
                for (Iterator iterator1 = tableColumns.iterator(); iterator1.hasNext();) {
                    TableColumn column = (TableColumn) iterator1.next();
                    String value = null;
                    // Each model column index maps to one track field, so the data cells follow
                    // the table's column order in the same way as the header.
                    switch (column.getModelIndex()) {
                        case 1:
                            value = String.valueOf(i);
                            break;

                        case 2:
                            value = dateFormat.format(iter.timestamp);
                            break;

                        case 3:
                            value = file1.getAlbum();
                            break;

                        case 4:
                            value = file1.getArtist();
                            break;

                        case 5:
                            value = file1.getTitle();
                            break;

                        case 6:
                            value = file1.getVersion();
                            break;

                        case 7:
                            value = file1.getYear();
                            break;

                        case 8:
                            value = String.valueOf(file1.getRating());
                            break;

                        case 9:
                            value = String.valueOf(file1.getDuration());
                            break;

                        case 10:
                            value = file1.getComment();
                            break;

                        case 11:
                            value = file1.getKey();
                            break;

                        case 12:
                            value = file1.getLabel();
                            break;

                        case 13:
                            value = file1.getFileName();
                            break;

                        case 14:
                            value = file1.getPath();
                            break;

                        case 15:
                            value = file1.getRemixer();
                            break;

                        case 16:
                            value = String.valueOf(file1.getRating());
                            break;

                        case 17:
                            value = file1.getMediaType() == 1 ? "Video" : "Music";
                            break;

                        default:
                            continue;
                    }
                    // A value that contains a comma is quoted and any quotes inside it are
                    // doubled: Smith, J "Jr" is written as "Smith, J ""Jr""".
                    line.append((line.length() > 0) ? "," : "").append((value.indexOf(',') < 0) ? (Object) (value) : (Object) ("\"" + value.replace("\"", "\"\"") + "\""));
                }
                line.append("\n");
                writer.write(line.toString());

                i++;
            }
            return true;
        } catch (IOException e) {
            logger.log(Level.WARNING, "", e);
        } finally {
            if (writer != null)
                try {
                    writer.close();
                } catch (IOException e) {
                    logger.log(Level.WARNING, "", e);
                }
        }
        return false;
    }

    /**
     * Saves the selected group's history snapshot as a playlist file. It returns without saving
     * when there is no snapshot, no entries or no chosen file.
     */
    private void exportGroupAsPlaylist()
    {
        Playlist3 selectedNode = getGroupTree().getSelectedGroup();

        HistoryManager manager = HistoryManager.getInstance();

        CueSnapshot entry = HistoryManager.getSnapshot(selectedNode.getId(), true);

        if (entry == null)
            return;

        ArrayList<HistoryEntry> list = entry.getEntries();
        if (list == null || list.size() <= 0) {
            return;
        }
        SaveFileChooser chooser = SaveFileChooser.getInstance();
        File file = chooser.chooseFile();
        if (file == null)
            return;

        SystemPreferences.getInstance().setLastSaveDirectory(file);

        ArrayList<Track> tableFiles = new ArrayList<Track>(list.size());
        int rowId = 0;
        for (HistoryEntry history: list) {
            Track file1 = Track.copyOf(history.file);
            // Row ids are numbered from 0 in history order before the list goes to PlaylistIO.
            file1.setRowId(rowId);
            tableFiles.add(file1);
            rowId++;
        }
        PlaylistIO exchanger = new PlaylistIO();
        exchanger.save(tableFiles, file, 0);
    }

    public final void resetTable()
    {
        TrackTable.resetRecords();
    }
    
    /**
     * Creates the group in the store and loads it into the table when one was created; the result
     * is true every time.
     */
    public final boolean createIntelligentGroup(Playlist3 parentGroup, FileArchiveIntelligentGroup_DAO parameters, String filePath)
    {
        Playlist3 group = groups.createIntelligentGroup(parentGroup, parameters, filePath);
        if (group != null) {
            refreshGroup(group);
        }
        return true;
    }
    
    /**
     * Creates the group in the store and inserts, expands and selects its node. Without a parent
     * the node goes under the tree root, otherwise under the current selection; true is returned
     * whether or not a group was created.
     */
    public final boolean createIntelligentGroupNode(Playlist3 parent, FileArchiveIntelligentGroup_DAO parameters, String filePath)
    {
        MediaItem newGroup = groups.createGroup(parent, parameters, filePath);
        if (newGroup == null) {
            return true;
        }

        DefaultMutableTreeNode selectedNode;

        if (parent == null) {
            // the selected node
            selectedNode = (DefaultMutableTreeNode) getGroupTree().getTreeModel().getRoot();
        } else {
            selectedNode = (DefaultMutableTreeNode) getGroupTree().getLastSelectedPathComponent();
        }

        ObjectTreeNode newTreeNode = new ObjectTreeNode(newGroup);

        getGroupTree().getTreeModel().insertNodeInto(newTreeNode, selectedNode, selectedNode.getChildCount());

        // select and expand the new group
        final TreePath path = new TreePath(newTreeNode.getPath());
        getGroupTree().expandPath(path);
        getGroupTree().setSelectionPath(path);
        logger.info("New group added: "+newTreeNode);
        
        return true;
    }
    
    /**
     * Runs a search in the store and adds its result group as a new node under the search results
     * group, then expands it. With no result, an information dialog is shown and, unless it is
     * cancelled and when showGui is set, the search dialog opens again.
     */
    public final boolean searchAndShow(TrackInfo2 fileInfo, boolean plainSearch, boolean showGui)
    {
        boolean foundMatches = false;
        if (SystemPreferences.getInstance().fa_isSaveOnlyLastSearchQuery()) {
            // When only the last query is to be kept, older results are removed first without a
            // separate refresh.
            clearSearchGroup(false);
        }

        Playlist3 rootNode = groups.search(fileInfo, plainSearch);
        if (rootNode != null) {
            foundMatches = true;
            ObjectTreeNode addNode = new ObjectTreeNode(rootNode);
            DefaultMutableTreeNode searchNode;
            Enumeration rootNodes = ((ObjectTreeNode) getGroupTree().getTreeModel().getRoot()).children();
            while (rootNodes.hasMoreElements()) {
                searchNode = (DefaultMutableTreeNode) rootNodes.nextElement();
                Playlist3 group = (Playlist3) searchNode.getUserObject();
                if (group.getId().equals(SystemGroup.SEARCH_RESULTS.getId())) {
                    InsertTreeNodeTask runnable = new InsertTreeNodeTask(FileArchivePanel.this, addNode, searchNode);
                    try {
                        // invokeAndWait throws an Error on the event dispatch thread, so this
                        // method has to be called from another thread; it blocks until the node is
                        // inserted.
                        SwingUtilities.invokeAndWait(runnable);
                    } catch (InterruptedException ex) {
                        logger.log(Level.WARNING, "", ex);
                    } catch (InvocationTargetException ex) {
                        logger.log(Level.WARNING, "", ex);
                    }
                    break;
                }
            }
            // Expanding happens after the insert has finished, because both are waited for one
            // after the other.
            ExpandTreePathTask runnable = new ExpandTreePathTask(FileArchivePanel.this, addNode);
            try {
                SwingUtilities.invokeAndWait(runnable);
            } catch (InterruptedException ex) {
                logger.log(Level.WARNING, "", ex);
            } catch (InvocationTargetException ex) {
                logger.log(Level.WARNING, "", ex);
            }
        } else {
            String title = messages.getText("filearchive/search/label");
            String message = messages.getText("filearchive/search/no_results");

            int answer = DialogUtil.showOptionDialog(MainWindow2.getInstance(), message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE);

            if (answer != JOptionPane.CANCEL_OPTION && showGui) {
                // open up the search dialog
                SearchDialog.getInstance().setVisible(true);
            }
        }
        return foundMatches;
    }

    /**
     * Removes all entries from the search results group.
     * @param removeAndRenew if set to <code>false</code> the view is refreshed afterwards
     */
    public final void clearSearchGroup(boolean removeAndRenew)
    {
        DefaultMutableTreeNode searchNode = null;
        Playlist3 group = null;

        Enumeration rootNodesEnum = ((DefaultMutableTreeNode) getGroupTree().getModel().getRoot()).children();
        while (rootNodesEnum.hasMoreElements()) {
            searchNode = (DefaultMutableTreeNode) rootNodesEnum.nextElement();
            group = (Playlist3) searchNode.getUserObject();
            if (group.getId().equals(SystemGroup.SEARCH_RESULTS.getId())) {
                break;
            }
        }

        // Child nodes are removed from the tree model first, so the view is notified, and then the
        // stored search group is cleared.
        if (group != null && group.hasChildren()) {
            while (searchNode.getChildCount() > 0) {
                getGroupTree().getTreeModel().removeNodeFromParent((MutableTreeNode) searchNode.getFirstChild());
            }
            groups.clearGroup(groups.getSearchGroup());
        }

        // The stored search results are cleared in every case; a failure is only logged.
        boolean result = groups.clearSearchResults();
        if (!removeAndRenew) {
            refreshView(false, false);
        }

        if (!result) {
            logger.warning("Couldn't clear search group...");
        }
    }
    
    public static void showSearchDialog()
    {
        SearchDialog.getInstance().setVisible(true);
    }
    
    public final void downloadFromYoutube()
    {
        startYoutubeDownload(null);
    }
    
    /**
     * Opens the YouTube search through a worker. When the video decoder check returns -32 or -33,
     * a dialog is shown instead and nothing else happens.
     */
    public final void startYoutubeDownload(String songName)
    {
        long version = NativeAudioPlayer.isVideoDecoderWorking();
        if (version == -32L || version == -33L) {
            QuickTimeNeededDialog q = new QuickTimeNeededDialog();
            q.setVisible(true);
            return;
        }
        // The download listener is created once and kept for later downloads.
        if (downloaderListener == null) {
            downloaderListener = new YoutubeDownloadListener(FileArchivePanel.this);
        }
        YoutubeSearchDialogWorker worker = new YoutubeSearchDialogWorker(FileArchivePanel.this, songName);
        worker.execute();
    }

    public final void selectAllFiles()
    {
        getTableModel().selectAll();
    }
    
    /**
     * Lets the user pick a foreground color for the selected group. JColorChooser returns null on
     * cancel, which leaves the group unchanged.
     */
    public final void setGroupColor()
    {
        Playlist3 group = getGroupTree().getSelectedGroup();
        
        if (group == null) {
            return;
        }
        Color newColor = JColorChooser.showDialog(FileArchivePanel.this, messages.getText("filearchive/dialogs/dialog[@id='set_group_fgcolor']/title"), group.getColor());
        if (newColor != null) {
            group.setColor(newColor);
            
            MutableTreeNode selectedNode = (MutableTreeNode) getGroupTree().getLastSelectedPathComponent();
            if (selectedNode != null) {
                // Setting the user object again and calling nodeChanged makes the tree redraw the
                // node in its new color.
                selectedNode.setUserObject(group);
                getGroupTree().getTreeModel().nodeChanged(selectedNode);
            }
        }
    }
    
    /**
     * Shows or hides the left column and keeps the table panel's toggle in step with it.
     */
    public final void setLeftPanelVisibleAndShow(boolean visible)
    {
        showLeftPanel(visible);
        
        table.leftPanelToggle.setExpanded(visible, true);
    }
    
    /**
     * Always saves the new state as a preference, unlike showRightPanel, which saves only when
     * asked to.
     */
    public final void showLeftPanel(boolean visible)
    {
        MultiSplitLayout splitPaneLayout = splitPane.getMultiSplitLayout();
        
        splitPaneLayout.displayNode(faLeft1Name, visible);
        
        // The lower left slot appears only when the column is shown and the upper slot's widget
        // chooser is stored as expanded for the current main mode; otherwise it is hidden.
        if (visible && preferences.gui_isWidgetChooserExpanded(preferences.gui_getMainMode(), getWidgetForNode(leftUpperLeaf))) {
            splitPaneLayout.displayNode(faLeft2Name, true);
        } else {
            splitPaneLayout.displayNode(faLeft2Name, false);
        }
        
        PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(new PlayerEvent(27));
        
        splitPane.revalidate();
        
        preferences.gui_showFALeftPanel(visible);
    }
    
    public final void setRightPanelVisible(boolean visible, boolean savePreference)
    {
        showRightPanel(visible, savePreference);
        
        table.rightPanelToggle.setExpanded(visible, true);
    }
    
    /**
     * Works like showLeftPanel for the right column, with the same rule for the lower slot.
     */
    public final void showRightPanel(boolean visible, boolean savePreference)
    {
        MultiSplitLayout splitPaneLayout = splitPane.getMultiSplitLayout();
        
        splitPaneLayout.displayNode(faRight1Name, visible);
        
        if (visible && preferences.gui_isWidgetChooserExpanded(preferences.gui_getMainMode(),
                getWidgetForNode(rightUpperLeaf))) {
            splitPaneLayout.displayNode(faRight2Name, true);
        } else {
            splitPaneLayout.displayNode(faRight2Name, false);
        }

        PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(new PlayerEvent(27));

        splitPane.revalidate();
        
        if (savePreference) {
            preferences.gui_showFARightPanel(visible);
        }
    }
    
    /**
     * Toggles the table leaf and the left column together; through showLeftPanel this also saves
     * the left panel preference.
     */
    public final void setTableVisible(boolean visible)
    {
        MultiSplitLayout splitPaneLayout = splitPane.getMultiSplitLayout();

        splitPaneLayout.displayNode(faTableName, visible);
        showLeftPanel(visible);
    }
    
    private WidgetChooserPanel getWidgetForNode(MultiSplitLayout.Node node)
    {
        return (WidgetChooserPanel) splitPane.getMultiSplitLayout().getComponentForNode(node);
    }
    
    public final void startYoutubeSearch()
    {
        Runnable searchTask = new OpenFileInExplorerTask(this);
        Thread thread = new Thread(searchTask);
        thread.start();
    }
    
    /**
     * Reloads the selected group into the table without refreshing the tree or using the
     * selection, and passes the runnables on to the load.
     */
    public final void refreshView(boolean refreshGroupTree, boolean forcePlaylistMode, Runnable... optionalRunnable)
    {
        Playlist3 currentGroup = getGroupTree().getSelectedGroup();
        
        selectGroupAndRun(currentGroup, false, false, optionalRunnable);
    }
    
    /**
     * Passes -1 as both the row and the scroll position to selectGroupAtPosition.
     */
    public final void selectGroupAndRun(Playlist3 group, boolean refreshTree, boolean useSelection, Runnable... optionalRunnable)
    {
        int selectedRow  = -1;
        int viewportTopY = -1;
        selectGroupAtPosition(group, refreshTree, useSelection, selectedRow, viewportTopY, optionalRunnable);
    }
    
    /**
     * Every group load in this class ends in this call to the table's loadGroup.
     */
    public final void selectGroupAtPosition(Playlist3 group, boolean refreshTree, boolean useSelection, int selectedRow, int viewportTopY, Runnable... optionalRunnable)
    {
        getTableModel().loadGroup(group, refreshTree, useSelection, selectedRow, viewportTopY, optionalRunnable);
    }

    public final void startAnalysisThread()
    {
        Runnable r = new OpenFolderInExplorerTask(this);
        Thread t = new Thread(r);
        t.start();
    }
    
    /**
     * Sends the files to the waitlist in waitlist mode; otherwise it deals them out between the
     * two decks. A null list does nothing, and shuffling changes the order of the given list
     * itself.
     */
    public static void distributeToDecks(ArrayList files, boolean shuffle)
    {
        if (files == null) {
            return;
        }
        if (shuffle) {
            Collections.shuffle(files);
        }
        
        if (SystemPreferences.getInstance().isWaitlistMode()) {
            AbstractTrackTable pl = PanelRegistry.getInstance().waitlistPanel.getTable();
            pl.addTracks(files);
        } else {
            SoundPlayerPanel player1 = MainWindow2.getInstance().getPlayers().getLeftPlayer();
            SoundPlayerPanel player2 = MainWindow2.getInstance().getPlayers().getRightPlayer();

            ArrayList list1 = new ArrayList();
            ArrayList list2 = new ArrayList();

            int size = files.size();
            for (int i = 0; i < size; i++) {
                // Even indexes go to the left deck and odd ones to the right: five files give the
                // left deck files 0, 2 and 4 and the right deck files 1 and 3.
                if ((i % 2) == 0) {
                    list1.add(files.get(i));
                } else {
                    list2.add(files.get(i));
                }
            }

            player1.playlist.getTable().addTracks(list1);
            player2.playlist.getTable().addTracks(list2);
        }
    }

    /**
     * Turns off floating dividers and lays the split pane out again.
     */
    public final void disableFloatingDividers()
    {
        splitPane.getMultiSplitLayout().setFloatingDividers(false);
        splitPane.revalidate();
    }
    
    /**
     * Runs the folder sync dialog for the root group.
     */
    public final void editGroup()
    {
        editGroupProperties(groups.getRootGroup());
    }
    
    /**
     * The tree's expansion state and the selected group are read before the sync, and
     * ImportProgressListener receives both along with the worker and the dialog. The worker is
     * registered with SharedInstance before the dialog opens.
     */
    public final void editGroupProperties(Playlist3 group)
    {
        String ruleString = getGroupTree().getExpansionState();
        Playlist3 nodeToSelect = getGroupTree().getSelectedGroup();

        FileArchiveSyncWorker2 worker = new FileArchiveSyncWorker2(group);
        
        HardDiskScanDialog dialog = new HardDiskScanDialog(MainWindow2.getInstance(), worker);
        ImportProgressListener listener = new ImportProgressListener(this, dialog, worker, group, ruleString, nodeToSelect);
        
        worker.addPropertyChangeListener(listener);
        SharedInstance.getInstance().register(worker);
        
        // show the UI
        dialog.setVisible(true);
    }
    
    private void editGroupAndRefresh(Playlist3 group, boolean isMatchAny)
    {
        String ruleString = getGroupTree().getExpansionState();
        Playlist3 nodeToSelect = getGroupTree().getSelectedGroup();

        FileArchiveSyncWorker2 worker = new FileArchiveSyncWorker2(group);

        HardDiskScanDialog dialog = new HardDiskScanDialog(MainWindow2.getInstance(), worker);
        ImportProgressListener listener = new ImportProgressListener(this, dialog, worker, group, ruleString, nodeToSelect);
        
        worker.addPropertyChangeListener(listener);
        SharedInstance.getInstance().register(worker);
        dialog.setVisible(true);
    }
    
    public final void editSelectedGroup()
    {
        final Playlist3 selectedNode = groupTree.getSelectedGroup();
        
        if (selectedNode == null)
            return;
        editGroupProperties(selectedNode);
    }
    
    /**
     * Toggles folder watching for the selected group.
     */
    public final void toggleGroupFlag()
    {
        Playlist3 group = getGroupTree().getSelectedGroup();
        
        boolean isWatched = FolderWatcher.getInstance().isWatched(group);
        
        if (isWatched) {
            FolderWatcher.getInstance().unwatch(group);
        } else {
            FolderWatcher.getInstance().watch(group);
        }
    }
    
    /**
     * The JPanel constructor calls updateUI before this class's fields are assigned, so the
     * configuration null check skips the skin work during that first call.
     */
    @Override
    public final void updateUI()
    {
        super.updateUI();
        
        if (configuration != null) {
            splitPane.setBackground(Theme.darkTealColor);
            
            Element element = configuration.selectElement("filearchive");
            if (element != null) {
                panelVisibility = SkinParser.readModeVisibility(element);
                
                if (BrowserPanel.getInstance() != null && BrowserPanel.getInstance().getModeName() != null) {
                    String mode = BrowserPanel.getInstance().getModeName();
                    // The panel's visibility follows the entry for the current browser mode; a
                    // mode without an entry leaves it unchanged.
                    if (this.panelVisibility.get(mode) != null) {
                        setVisible(((Boolean)this.panelVisibility.get(mode)).booleanValue());
                    }
                }
            }
        }
    }
    
    public static void openFileArchiveWindow()
    {
        StatisticDialog.getInstance(MainWindow2.getInstance()).setVisible(true);
    }
    
    /**
     * Runs the cover art loader over the tracks of the current table; a null list does nothing.
     */
    public final void startTagAnalysis()
    {
        final ArrayList files = getCurrentGroupFiles();
        if (files == null) {
            return;
        }
        CoverArtLoader loader = new CoverArtLoader(files);
        loader.execute();
    }
    
    /**
     * Compares through the list's contains, that is, by equals, against the tracks the table
     * currently holds.
     */
    public final boolean containsFile(Track3 selectedFile)
    {
        ArrayList files = getTable().table.getTracks();
        
        if (files.contains(selectedFile)) {
            return true;
        }
        return false;
    }
    
    /**
     * Queries the selected group's tracks under a progress dialog; WorkerResultListener handles
     * the result. Nothing happens with no selection.
     */
    public final void reloadFilesOfGroup(boolean b)
    {
        final Playlist3 group = getGroupTree().getSelectedGroup();
        
        if (group == null) {
            return;
        }
        
        String title = messages.getText("general/dialogs/dialog[@id='analyzing_files']/title");
        String message = messages.getText("general/dialogs/dialog[@id='analyzing_files']/message");
        
        TrackListQueryWorker dbFetcher = new TrackListQueryWorker(this, group, true);
        dbFetcher.addPropertyChangeListener(new WorkerResultListener(this, dbFetcher));
        
        ProgressDialog3 progress = new ProgressDialog3(dbFetcher, ApplicationFrame.getFrame(), title, message);
        progress.showAndRun();
    }
    
    private static boolean isSupported()
    {
        return true;
    }
    
    /**
     * Sorts the top-level groups by name with TreeNodeNameComparator and leaves system groups out,
     * in the tree model and in the store.
     */
    public final void sortGroupTree()
    {
        DefaultMutableTreeNode root = groupTree.getRootNode();
        Playlist3 rootNode = ((Playlist3) root.getUserObject());
        
        if (root == null)
            return;
        
        DefaultTreeModel model = (DefaultTreeModel) groupTree.getModel();
        DefaultMutableTreeNode currentNode;
        Enumeration enumeration = root.children();
        
        ArrayList nodes = new ArrayList();
        while (enumeration.hasMoreElements()) {
            currentNode = (DefaultMutableTreeNode) enumeration.nextElement();
            Playlist3 nodeGroup = (Playlist3) currentNode.getUserObject();
            
            if (!SystemGroup.isSystemGroupId(nodeGroup.getId())) {
                nodes.add(currentNode);
            }
        }
        
        if (groupComparator == null) {
            groupComparator = new TreeNodeNameComparator(this);
        }
        
        Collections.sort(nodes, groupComparator);
        int position = 0;
        // Under the system root, sorted groups go in at index 3 rather than 0, so they are placed
        // behind the first system groups.
        if (rootNode.getId().equals(SystemGroup.ROOT.getId())) {
            position = 3;
        }
        for (int x = 0; x < nodes.size();x++) {
            model.removeNodeFromParent((MutableTreeNode) nodes.get(x));
            model.insertNodeInto((MutableTreeNode) nodes.get(x), root, position);
            // The store gets the same move: moveGroupUnder with the root as target and asChild
            // false gives the group position 3 and moves the other top-level groups at or behind 3
            // down by one, as the tree insert just did.
            moveGroupUnder((DefaultMutableTreeNode) nodes.get(x), root, false);
        }
    }
    
    /**
     * Copies the given files into a directory the user chooses, with a progress dialog whose
     * headline shows the file count and the folder name as a link. A cancelled chooser does
     * nothing, and the chosen folder becomes the last save directory.
     */
    public final void exportGroupTo(File[] files)
    {
        FileChooserDialog chooser = new FileChooserDialog(WindowUtils2.getActiveFrame(), JFileChooser.DIRECTORIES_ONLY, "", SystemPreferences.getInstance().getLastSaveDirectory(), false);
        
        File selectedDirectory = chooser.showDialog();

        if (selectedDirectory == null)
            return;
        SystemPreferences.getInstance().setLastSaveDirectory(selectedDirectory);
        int filesToProcess = files.length;
        
        ProgressDialog progress = new ProgressDialog();
        String headerText = String.format(
                I18nManager2.getInstance().getText("general/dialogs/jdialog[@id='export_group']/message[@id='headline']"),
                filesToProcess, "<a href=\"cmd:headlineTask();\">" + selectedDirectory.getName() + "</a>");
        progress.setHeadline(headerText);
        
        String cancelText = I18nManager2.getInstance().getText("general/dialogs/jdialog[@id='export_group']/message[@id='cancel_message']");
        String waitText = I18nManager2.getInstance().getText("general/dialogs/jdialog[@id='export_group']/message[@id='canceling_message']");
        progress.setCancelTexts(cancelText, waitText);
        progress.setHeadlineAction(new OpenFileRunnable(FileArchivePanel.this, selectedDirectory));
        
        CaptureStatus captureStatus = new CaptureStatus(false);
        
        FileCopyTask exportFiles = new FileCopyTask(files, selectedDirectory);
        exportFiles.setProgressListener(new ExportProgressListener(FileArchivePanel.this, progress));
        
        progress.setCancelAction(new DisposeAfterTaskRunnable(FileArchivePanel.this, exportFiles, progress));
        progress.setVisible(true);
        // The capture status is released after the dialog is shown and before the copy starts.
        captureStatus.release();
        
        exportFiles.start();
    }
    
    /**
     * Exports the selected group's files to a chosen directory. The count for the headline comes
     * from the store before the chooser opens, and the headline also reacts to mouse clicks
     * through FileOpenMouseAdapter.
     */
    private void exportGroupWithCount()
    {
        Playlist3 selectedGroup = getGroupTree().getSelectedGroup();
        
        int filesToProcess = groups.countFiles(selectedGroup, true);
        
        FileChooserDialog chooser = new FileChooserDialog(WindowUtils2.getActiveFrame(), JFileChooser.DIRECTORIES_ONLY, "", SystemPreferences.getInstance().getLastSaveDirectory(), false);
        
        File selectedDirectory = chooser.showDialog();

        if (selectedDirectory == null)
            return;
        SystemPreferences.getInstance().setLastSaveDirectory(selectedDirectory);
        ProgressDialog progress = new ProgressDialog();
        String headerText = String.format(
                I18nManager2.getInstance().getText("general/dialogs/jdialog[@id='export_group']/message[@id='headline']"),
                filesToProcess, "<a href=\"cmd:headlineTask();\">" + selectedDirectory.getName() + "</a>");
        progress.setHeadline(headerText);
        
        String cancelText = I18nManager2.getInstance().getText("general/dialogs/jdialog[@id='export_group']/message[@id='cancel_message']");
        String waitText = I18nManager2.getInstance().getText("general/dialogs/jdialog[@id='export_group']/message[@id='canceling_message']");
        progress.setCancelTexts(cancelText, waitText);
        progress.setHeadlineAction(new OpenFileAltRunnable(FileArchivePanel.this, selectedDirectory));
        
        progress.getHeadlinePanel().addMouseListener(new FileOpenMouseAdapter(FileArchivePanel.this, selectedDirectory));
        
        CaptureStatus captureStatus = new CaptureStatus(false);
        
        FileExportTask exportFiles = new FileExportTask(selectedGroup, selectedDirectory);
        exportFiles.setProgressListener(new ExportProgressAltListener(FileArchivePanel.this, progress));
        
        progress.setCancelAction(new TaskDisposeRunnable(FileArchivePanel.this, exportFiles, progress));
        progress.setVisible(true);
        captureStatus.release();
        exportFiles.start();
    }
    
    /**
     * Same steps as exportGroupWithCount, but public, so menu actions can start the group export.
     */
    public final void exportGroupDialog()
    {
        Playlist3 selectedGroup = getGroupTree().getSelectedGroup();

        int filesToProcess = groups.countFiles(selectedGroup, true);

        FileChooserDialog chooser = new FileChooserDialog(WindowUtils2.getActiveFrame(), JFileChooser.DIRECTORIES_ONLY, "", SystemPreferences.getInstance().getLastSaveDirectory(), false);

        File selectedDirectory = chooser.showDialog();

        if (selectedDirectory == null)
            return;
        SystemPreferences.getInstance().setLastSaveDirectory(selectedDirectory);
        ProgressDialog progress = new ProgressDialog();
        String headerText = String.format(
                I18nManager2.getInstance().getText("general/dialogs/jdialog[@id='export_group']/message[@id='headline']"),
                filesToProcess, "<a href=\"cmd:headlineTask();\">" + selectedDirectory.getName() + "</a>");
        progress.setHeadline(headerText);

        String cancelText = I18nManager2.getInstance().getText("general/dialogs/jdialog[@id='export_group']/message[@id='cancel_message']");
        String waitText = I18nManager2.getInstance().getText("general/dialogs/jdialog[@id='export_group']/message[@id='canceling_message']");
        progress.setCancelTexts(cancelText, waitText);
        progress.setHeadlineAction(new OpenFileAltRunnable(FileArchivePanel.this, selectedDirectory));

        progress.getHeadlinePanel().addMouseListener(new FileOpenMouseAdapter(FileArchivePanel.this, selectedDirectory));

        CaptureStatus captureStatus = new CaptureStatus(false);

        FileExportTask exportFiles = new FileExportTask(selectedGroup, selectedDirectory);
        exportFiles.setProgressListener(new ExportProgressAltListener(FileArchivePanel.this, progress));

        progress.setCancelAction(new TaskDisposeRunnable(FileArchivePanel.this, exportFiles, progress));
        progress.setVisible(true);
        captureStatus.release();
        exportFiles.start();
    } 
    
    /**
     * Collects the java.io.File of each selected track, keeping the selection order, and passes
     * the array to an ImportFilesThread.
     */
    public final void exportFiles()
    {
        Track3[] files = getTableModel().getSelectedTracks();
        File[] fileArray = new File[files.length];
        int i = 0;
        for (Track3 f: files) {
            fileArray[i] = f.getFile();
            i++;
        }
        ImportFilesThread thread = new ImportFilesThread(FileArchivePanel.this, fileArray);
        thread.start();
    }

    /** Same as {@link #getGroupTree()}. */
    public final FileArchiveTree getTree()
    {
        return getGroupTree();
    }
}
