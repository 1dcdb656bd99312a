/*
 * Shows one deck's playlist as a Swing table and turns the deck's player events into list changes
 * and track loads. The constructor wraps the panel's PlaylistStorage in a PlaylistTableModel, sets
 * that model first and only then looks up columns by model index to attach renderers and editors.
 * It also adds key bindings, mouse, drop and drag handling, and registers as an Observer of the
 * storage so that storage notifications redraw the table. playerStateChanged decides, per event id
 * and preference, whether to remove the played track, schedule the next row or move the deck's
 * track to the top. Row navigation converts between view and model indexes and wraps around the
 * ends, and the final methods near the end forward to the overrides under other names.
 */
package solvato;

import com.solvato.id3.MeterEnum;
import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.Action;
import javax.swing.DefaultCellEditor;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import org.jdesktop.jdic.fileutil.FileUtil;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.SortOrder;
import org.jdesktop.swingx.table.TableColumnExt;

/**
 * As DragGestureListener it starts drags of the selected tracks, as Observer it redraws when its
 * PlaylistStorage reports a change, and preference changes go straight to the superclass.
 */
public final class PlayListTable
        extends ResultHandler
        implements DragGestureListener, Observer, PreferenceChangeListener, ConnectionHandler {

    /**
     * The owning panel; it supplies the PlaylistStorage, the selection count used by
     * getSelectedCount, and the PlaylistAccessor.
     */
    private PlaylistPanel2 context;
    /**
     * The storage behind the table model; moveTrack and the shift methods reorder it directly
     * instead of going through the model.
     */
    PlaylistStorage playList;
    Logger log;
    ConfigResolver localizer;
    private TableMouseReleaseListener mouseHandler;
    private FileUtil fileUtil;
    /**
     * The player this list feeds; playerStateChanged compares evt.player with it by identity to
     * pick out this deck's events.
     */
    Deck deck;
    private BaseCellRenderer cellRenderer;
    /**
     * Model column 12, given a star rating renderer and editor in the constructor; it stays null
     * if the column is absent.
     */
    private TableColumnExt specialColumn;

    /**
     * Monitor that loadTracks holds in addition to the table's own monitor while it confirms,
     * removes and reselects.
     */
    private Boolean lock = false;
    PlaylistState dragHandler = new PlaylistState(this);
    private PlaylistTableModel tableModel;
    private PlayStopCellRenderer columnRenderer;
    private boolean pendingUpdate;
    private boolean ignoreEvents;
    /**
     * True only while ensureCurrentTrack loads the first row, so that a stop event arriving during
     * that load takes the branch that removes the track or schedules the next row.
     */
    private boolean autoLoading = false;
    /**
     * Model column 18, edited through a combo box that lists every MeterEnum value.
     */
    private TableColumnExt meterColumn;

    @Override
    public int getCurrentRowOrFirst(Track item) {
        int row = this.rowOfTrack(deck.getTrack());

        if (row < 0) {
            row = 0;
        }
        return row;
    }

    static {
        // Runs once when the class is first initialized, before any table is constructed, and sets
        // a static of SearchableTable that every instance shares.
        SearchableTable.autoFocus = false;
    }

    /**
     * Order matters here: the model must be set before getColumnByModelIndex is used, and each
     * column lookup is null-checked because a column may be missing. Listeners, the drop target
     * and key bindings come after the model so they attach to the final model and component.
     */
    public PlayListTable(final Deck deck, PlaylistPanel2 context) {
        this.deck = deck;
        this.localizer = ConfigLookup.getInstance();
        log = Logger.getLogger(this.getClass().getName());
        this.theme = ResourceManager.getInstance();
        this.context = context;

        this.playList = context.getPlayList();
        // The component name carries the deck index, so a deck with index 1 gets "playlisttable1"
        // and each deck's table is named apart.
        this.setName("playlisttable" + deck.getIndex());
        setFocusable(true);
        setFocusCycleRoot(true);

        this.setColumnControlVisible(true);
        this.setFillsViewportHeight(true);

        this.tableModel = new PlaylistTableModel(this.deck.getOwner(), playList, this);
        this.setModel(tableModel);

        cellRenderer = new BaseCellRenderer(this, this.context.getPlayList());
        // One shared renderer draws Object, Integer and Double cells; the columns given their own
        // renderer below override it.
        this.setDefaultRenderer(Object.class, cellRenderer);
        this.setDefaultRenderer(Integer.class, cellRenderer);
        this.setDefaultRenderer(Double.class, cellRenderer);

        final TrackRowHighlighter myHighlighter = new TrackRowHighlighter(this);
        this.setHighlighters(new Highlighter[]{myHighlighter});
        this.specialColumn = this.getColumnByModelIndex(12);

        if (specialColumn != null) {
            this.specialColumn.setCellRenderer(new StarRatingCellRenderer());
            this.specialColumn.setCellEditor(new StarRatingCellEditor());
        }

        this.meterColumn = this.getColumnByModelIndex(18);

        if (meterColumn != null) {
            DeviceComboBox combo = new DeviceComboBox(MeterEnum.values());
            this.meterColumn.setCellEditor(new DefaultCellEditor(combo));
        }

        columnRenderer = new PlayStopCellRenderer(this);
        // Model column 2 draws with a play/stop renderer, and model column 17 further down draws
        // with a media type renderer.
        TableColumnExt column = this.getColumnByModelIndex(2);

        if (column != null) {
            column.setCellRenderer(columnRenderer);
        }
        MediaTypeCellRenderer jv = new MediaTypeCellRenderer();
        column = this.getColumnByModelIndex(17);

        if (column != null) {
            column.setCellRenderer(jv);
        }
        // Several separate row ranges may be selected at once, which is why the selection methods
        // below loop over getSelectedRows.
        this.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        setColumnWidths();
        ResourceManager.getInstance().update();

        header = this.getTableHeader();
        this.header.setReorderingAllowed(true);
        this.header.addMouseListener(new HeaderMouseListener(this));
        this.header.getDefaultRenderer();
        HeaderRenderer h = new HeaderRenderer(this);
        this.header.setDefaultRenderer(h);

        this.setComponentPopupMenu(new PlaylistPopupMenu(this));

        this.playList.addObserver(this);

        initMouseAndModelListeners();

        this.installDropTarget();
        initKeyBindings();

        // Hands the table to PresetLoader together with the default hidden-column list from
        // SystemPreferences, which governs which columns start hidden.
        PresetLoader.locateFile().registerTable(this,
                SystemPreferences.getInstance().getDefaultPlayListTableHiddenColumns());

        // Sorting is switched off before a sort order on column 0 is requested; the navigation
        // methods still convert between view and model indexes rather than assume they match.
        this.setSortable(false);
        this.setSortOrder(0, SortOrder.ASCENDING);

        updateUI();
    }

    /**
     * Repeats the constructor's model, renderer, editor, selection and header setup on the current
     * fields, but uses ColumnSortListener and AlignedHeaderRenderer on the header. It neither
     * registers with the storage nor adds the mouse, drop or key handling.
     */
    private void initTable() {
        setFocusable(true);
        setFocusCycleRoot(true);

        this.setColumnControlVisible(true);
        this.setFillsViewportHeight(true);

        tableModel = new PlaylistTableModel(this.deck.getOwner(), playList, this);
        this.setModel(tableModel);

        cellRenderer = new BaseCellRenderer(this, this.context.getPlayList());
        this.setDefaultRenderer(Object.class, cellRenderer);
        this.setDefaultRenderer(Integer.class, cellRenderer);
        this.setDefaultRenderer(Double.class, cellRenderer);

        final TrackRowHighlighter myHighlighter = new TrackRowHighlighter(this);
        this.setHighlighters(new Highlighter[]{myHighlighter});
        specialColumn = this.getColumnByModelIndex(12);

        if (specialColumn != null) {
            specialColumn.setCellRenderer(new StarRatingCellRenderer());
            specialColumn.setCellEditor(new StarRatingCellEditor());
        }
        meterColumn = this.getColumnByModelIndex(18);

        if (meterColumn != null) {
            DeviceComboBox combo = new DeviceComboBox(MeterEnum.values());
            meterColumn.setCellEditor(new DefaultCellEditor(combo));
        }

        columnRenderer = new PlayStopCellRenderer(this);
        TableColumnExt column = getColumnByModelIndex(2);

        if (column != null) {
            column.setCellRenderer(columnRenderer);
        }
        MediaTypeCellRenderer jv = new MediaTypeCellRenderer();
        column = getColumnByModelIndex(17);

        if (column != null) {
            column.setCellRenderer(jv);
        }
        this.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        setColumnWidths();
        ResourceManager.getInstance().update();

        header = this.getTableHeader();
        header.setReorderingAllowed(true);
        header.addMouseListener(new ColumnSortListener(this));
        header.getDefaultRenderer();
        AlignedHeaderRenderer h = new AlignedHeaderRenderer(this);
        header.setDefaultRenderer(h);

        this.setComponentPopupMenu(new PlaylistPopupMenu(this));
    }

    private void initMouseAndModelListeners() {
        // Called after setModel, so the TableModelChangeListener is attached to the model the
        // table really uses.
        mouseHandler = new TableMouseReleaseListener(this);
        this.addMouseListener(mouseHandler);
        this.getModel().addTableModelListener(new TableModelChangeListener(this));
        super.installKeyListener();
    }

    private void initKeyBindings() {
        // Bindings go into the WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map, so they also fire while
        // focus sits in a child of the table, such as a cell editor; each keystroke is tied to an
        // action by name.
        InputMap im = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        Action loadAction = new LoadTrackAction(this, "loadTrack");
        this.getActionMap().put("loadTrack", loadAction);
        im.put(KeyStroke.getKeyStroke("ENTER"), "loadTrack");

        Action rmAction = new RemoveTrackAction(this, "removeTrack");
        this.getActionMap().put("removeTrack", rmAction);
        // Pressing Delete removes tracks (on a Mac, Backspace does too), releasing Delete fires a
        // separate action, and Ctrl+Delete deletes the files themselves.
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "removeTrack");

        if (PlatformInfo.isMac()) {
            im.put(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0), "removeTrack");
        }
        Action rmReleasedAction = new RemoveTrackReleasedAction(this, "removeTrackReleased");
        this.getActionMap().put("removeTrackReleased", rmReleasedAction);
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, true), "removeTrackReleased");

        Action deleteAction = new DeleteFileAction(this, "deleteFile");
        this.getActionMap().put("deleteFile", deleteAction);
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, InputEvent.CTRL_DOWN_MASK), "deleteFile");

        Action tabBackAction = new TabFocusBackwardAction(this, "tabFocusBackward");
        this.getActionMap().put("tabFocusBackward", tabBackAction);
        // Tab and Shift+Tab are rebound to focus-moving actions, and Space plays a preview.
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK), "tabFocusBackward");

        Action tabFwAction = new TabFocusForwardAction(this, "tabFocusForward");
        this.getActionMap().put("tabFocusForward", tabFwAction);
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "tabFocusForward");

        Action previewAction = new PlayPreviewAction(this, "playPreviewPlayer");
        this.getActionMap().put("playPreviewPlayer", previewAction);
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0), "playPreviewPlayer");
    }

    @Override
    public void loadSelectedTrack(boolean preview) {
        Track track = configure();

        if (deck != null && track != null && deck != null && track != null) {
            LoadRunnable doubleClickRunnable = new LoadRunnable(this, track);
            loadTrackWithFlag(track, true, doubleClickRunnable);
        }
    }

    @Override
    public Track configure() {
        return getTrackAt(this.convertRowIndexToModel(this.getSelectedRow()));
    }

    @Override
    public void updateSelection(Track track) {
        if (track == null) {
            return;
        }
        int row = rowOfTrack(track);
        Track obj = getTrackAtRow(0);

        if (AppRegistry.getInstance().containsTrack(obj)) {
            if (row != 1) {
                this.canPlayAt(track, 1);
            }
        } else if (row != 0) {
            this.canPlayAt(track, 0);
        }
    }

    @Override
    public int rowOfTrack(Track track) {
        return ((PlaylistTableModel) this.getModel()).indexOf(track);
    }

    @Override
    public void loadTrack(Track track, Runnable... r) {
        deck.loadTrack(track, r);
    }

    @Override
    public void reloadSelection(boolean b) {
        this.loadTracks(this.copySelectedTracks(), false);
    }

    @Override
    public void deleteSelectedFiles() {
        DeleteTaskRunnable worker = new DeleteTaskRunnable(this);
        String title = localizer.getString(
                "general/dialogs/jdialog[@id='task_deleting_file_from_harddisk']/title");
        String msg = localizer.getString(
                "general/dialogs/jdialog[@id='task_deleting_file_from_harddisk']/message");
        ProgressDialog3 progressDialog = new ProgressDialog3(worker, title, msg);
        progressDialog.buildUI(new Runnable[]{});
    }

    @Override
    public Track[] updateStripeColors() {
        int[] rowindexes = this.getSelectedRows();
        Track[] tracks = new Track[rowindexes.length];
        int i = 0;
        int[] rowArray = rowindexes;
        int count = rowindexes.length;

        for (int k = 0; k < count; ++k) {
            int row = rowArray[k];
            int modelRow = this.convertRowIndexToModel(row);
            Track trkz = getTrackAt(modelRow);
            tracks[i++] = trkz;
        }

        return tracks;
    }

    @Override
    public TableMouseReleaseListener getMouseHandler() {
        return mouseHandler;
    }

    public PlaylistStorage getPlaylistModel() {
        return playList;
    }

    public PlaylistPanel2 getContext() {
        return context;
    }

    @Override
    public int getCurrentRowIndex() {
        Track current = deck.getTrack();

        if (current == null) {
            return -1;
        }
        int row = ((PlaylistTableModel) this.getModel()).indexOf(current);
        return row;
    }

    @Override
    public Deck getDeck() {
        return deck;
    }

    @Override
    public boolean hasSelection() {
        return selectionSuppressed;
    }

    @Override
    public void onSelectionCleared(boolean b) {
    }

    @Override
    public void resetDrag(boolean b) {
        dragActive = false;
    }

    @Override
    public void dragGestureRecognized(DragGestureEvent dge) {
        Track[] arr = this.updateStripeColors();
        int selectedCount = this.getSelectedCount();
        Transferable transferable = new TrackListTransferable(selectedCount, arr);
        dge.startDrag(null, transferable);
        dragActive = false;
    }

    @Override
    public void update(Observable o, Object obj) {
        if (o instanceof PlaylistStorage) {
            log.finer("PlayList has changed! Update view.");
            refreshTable();
        }
    }

    @Override
    public void playerStateChanged(PlayerStateEvent evt) {
        if (prefs.isWaitlistMode()) {
            return;
        }
        super.playerStateChanged(evt);

        // only events of this table's deck are handled here
        if (evt.player == deck) {
            // player just stopped
            if (evt.eventId == 10) {
                // Only reacts when AutoDj is off. The deck is stopped, and then the played track
                // is either removed through loadSingleTrack or the row after it is scheduled,
                // depending on the preferences.
                if (!AutoDj.getInstance().isActive()) {
                    evt.player.stop(true);
                    if (prefs.isWaitlistMode() || AutoDj.getInstance().isActive() || !prefs.sp_isTracksModeOn(this.getSelectedCount()) || autoLoading) {
                        if (prefs.isRemovePlayedFiles()) {
                            Track editTrack = evt.getEditTrack();
                            loadSingleTrack(editTrack, false); // this will drop the played track from the playlist
                        }
                        // if loading the next track when current has finished playing, the next track is selected and loaded
                        else if (prefs.sp_isLoadNextTrackWhenSongHasFinished()) {
                            // The row after the deck's track is taken without wrapping around; if
                            // that row does not exist and nextRow returns a negative value,
                            // getTrackAt yields null for scheduleTask.
                            final int last = this.rowOfTrack(evt.player.getTrack());
                            Track nextTrack = this.getTrackAt(this.nextRow(last, true, false));
                            scheduleTask(false, deck, nextTrack);
                        }
                    } else {
                        // With tracks mode on, the next track is found from the played track's row
                        // before that track is removed, so the row lookup still sees it.
                        // RemovePlayedRunnable goes along with the load.
                        Track lastPlayedTrack = evt.getEditTrack();
                        RemovePlayedRunnable removePlayedRunnable = new RemovePlayedRunnable(PlayListTable.this, lastPlayedTrack);
                        Track nextTrack = this.getTrackAt(this.nextRow(rowOfTrack(lastPlayedTrack), true, false));
                        loadTrackWithFlag(nextTrack, true, removePlayedRunnable);
                    }
                }
            } else if (evt.eventId == 0) {
                this.getSelectedRow();
                // Event 0 resets the deck's time display. With AutoDj active in DJ play order, the
                // event's track is sent to row 0 when the list has a first row, as moveToFirst
                // does.
                deck.getTimeModel().reset();
                if (AutoDj.getInstance().isActive()) {
                    if (prefs.isPlayOrder_DJ_Mode()) {
                        Track started = evt.getEditTrack();
                        Track obj = this.getTrackAt(0);
                        if (obj != null) {
                            PlayListTable.this.canPlayAt(started, 0);
                        }
                    }
                } else {
                    boolean isPlayOneTrackOnly = true;
                    // The flag defaults to true, so if evt.data is null or not a Boolean, the
                    // exception is printed and the deck is not set to playing.
                    try {
                        isPlayOneTrackOnly = (Boolean) evt.data;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (prefs.sp_isTracksModeOn(this.getSelectedCount()) && !isPlayOneTrackOnly) {
                        PlayListTable.this.deck.setPlaying(true);
                    }
                }
            }

            if (evt.eventId == 23) {
                // Event 23 removes the event's track from the storage when played files are to be
                // removed, automix is selected or tracks mode is on; with automix or tracks mode,
                // the player then loads WaitList's track at index 2 without a warning.
                if (prefs.isRemovePlayedFiles()
                        || TransportControl.getInstance().isAutomixSelected()
                        || prefs.sp_isTracksModeOn(this.getSelectedCount())) {
                    Track track = evt.getEditTrack();
                    playList.removeTrack(track);
                }

                if (TransportControl.getInstance().isAutomixSelected()
                        || prefs.sp_isTracksModeOn(this.getSelectedCount())) {
                    Deck player = evt.player;
                    if (player != null) {
                        Track trk = WaitList.getInstance().getTrackAt(2);
                        player.loadTrackWithFlag(trk, false);
                    }
                }
            }
        }

        if (!prefs.isWaitlistMode()) {
            // Event 30 is handled for any deck's events: in DJ play order with AutoDj active, the
            // deck's own current track is sent back to row 0.
            if (evt.eventId == 30 && SystemPreferences.getInstance().isPlayOrder_DJ_Mode() && AutoDj.getInstance().isActive()) {
                this.replayCurrent();
            }
        }

        int eventId = evt.eventId;
    }

    private void moveToFirst(Track started) {
        // Does nothing on an empty list, where getTrackAt(0) gives null.
        Track firstTrack = this.getTrackAt(0);

        if (firstTrack != null) {
            this.canPlayAt(started, 0);
        }
    }

    @Override
    public void preferenceChange(PreferenceChangeEvent evt) {
        super.preferenceChange(evt);
    }

    @Override
    public int indexOfFile(Track3 track) {
        return 0;
    }

    @Override
    public void loadSelectedRows(boolean sort) {
        loadTracks(getSelectedRowsList(), false);
    }

    @Override
    public void handleArchiveFile(Track3 track) {
        System.out.println("unused?");
    }

    /** Appends a library file to the end of this deck's list (TrackTable's "queue for deck"). */
    public final void enqueue(Track3 file) {
        // The insert index is the model's row count, so a list with 7 rows receives the file at
        // index 7, after its last row.
        ArrayList files = new ArrayList();
        files.add(toTrack(file));
        insertFiles(files, ((PlaylistTableModel) this.getModel()).getRowCount());
    }

    private Track toTrack(Track3 track) {
        // Wraps a library file as a Track and stamps it with the panel's current selection count;
        // removeTrack(Track3) builds its Track the same way.
        Track tr = Track.create(track);
        tr.setSelectedCount(this.getSelectedCount());
        return tr;
    }

    @Override
    public int getSelectedCount() {
        return context.getSelection().getCount();
    }

    @Override
    public void setTrackRow(Track track, int index) {
        ((PlaylistTableModel) this.getModel()).setTrackRow(track, index);
    }

    private static void printNotUsed() {
        System.out.println("not used !!!!!!");
    }

    @Override
    public void selectAll2() {
        System.out.println("not used !!!!!!");
    }

    @Override
    public void removeTrack(Track3 trk) {
        PlaylistTableModel model = (PlaylistTableModel) this.getModel();
        Track track = Track.create(trk);
        track.setSelectedCount(this.getSelectedCount());
        model.removeTrack(track);
    }

    @Override
    public void removeTrack(Track track) {
        PlaylistTableModel model = (PlaylistTableModel) this.getModel();
        model.removeTrack(track);
    }

    @Override
    public void deleteTracks() {
        System.out.println("not used !!!!!");
    }

    @Override
    public void insertTracks(ArrayList trackListToAdd, int index) {
        ((PlaylistTableModel) this.getModel()).insertTracks(trackListToAdd, index);
    }

    @Override
    public void startDeletingSelected() {
        ArrayList selected = this.getSelectedTracks();

        if (selected != null && selected.size() > 0) {
            ReplayGainWorker instance = new ReplayGainWorker(selected);
            instance.execute();
        }
    }

    @Override
    public ArrayList getSelectedTracks() {
        int[] rows = this.getSelectedRows();
        ArrayList selectedTracks = new ArrayList(rows.length);
        int[] rowArray = rows;
        int count = rows.length;

        for (int k = 0; k < count; ++k) {
            int rowIndex = rowArray[k];
            int row = this.convertRowIndexToModel(rowIndex);
            selectedTracks.add(this.getTrackAt(row));
        }

        return selectedTracks;
    }

    @Override
    public void startSelectedAction() {
        ArrayList selected = this.getSelectedTracks();

        if (selected != null && selected.size() > 0) {
            BpmAnalysisWorker instance = new BpmAnalysisWorker(selected);
            instance.execute();
        }
    }

    @Override
    public void focusTable() {
        this.requestFocus();
    }

    private void changeSelectionGuarded(int row, int column, boolean toggle, boolean extend) {
        // Rows at or beyond the row count are ignored. A press on an already selected row, or any
        // press during a drag, leaves the selection untouched, so a selection of several rows
        // survives the press that begins a drag. Only other presses reach JTable's
        // changeSelection.
        if (row >= this.getRowCount()) {
            return;
        }

        if (isRowSelected(row) || (dragActive)) {
            selectionSuppressed = true;
        } else {

            selectionSuppressed = false;
            super.changeSelection(row, column, toggle, extend);
        }
    }

    public void showPreview() {
        // Loads the first row's track only when the deck already holds a different track; an empty
        // deck is left empty.
        Track nextInQueue = getTrackAtRow(0);

        if (!(deck.getTrack() == null || deck.getTrack().equals(nextInQueue))) {
            this.loadTrack(nextInQueue);
        }
    }

    @Override
    public void refreshModel() {
        ((PlaylistTableModel) this.getModel()).reload();
    }

    public void loadFirstIfEmpty() {
        // An empty deck gets the first row's track, loaded with the warning flag set; a deck that
        // holds a track is left alone.
        Track c = deck.getTrack();

        if (c == null) {
            Track nextInQueue = getTrackAtRow(0);
            deck.loadTrackWithFlag(nextInQueue, true);
        }
    }

    @Override
    public ArrayList getTracksFrom(int row) {
        int items = getRowCount();
        ArrayList allTracks = new ArrayList();

        if (row < 0) {

            return getSelectedRowsList();
        }

        for (int i = row; i < items; i++) {
            int rows = i;
            rows = convertRowIndexToModel(rows);
            allTracks.add(getTrackAt(rows));
        }

        return allTracks;
    }

    private Track3 getLastTrack() {
        // On an empty model this asks for row -1, which getTrackAt turns into null.
        int rows = ((PlaylistTableModel) this.getModel()).getRowCount();
        return getTrackAt(rows - 1);
    }

    @Override
    public Track nextTrack() {
        final int currentRow = this.getCurrentRowIndex();
        // map to model index and predict next model index
        int i = this.convertRowIndexToModel((this.convertRowIndexToView(currentRow) + 1));
        // wrap around after the last row
        if (i > ((PlaylistTableModel) this.getModel()).getRowCount() - 1) {
            i = 0;
        }
        Track nextTrack = getTrackAt(i);
        return nextTrack;
    }

    private int nextRowIndex(final int omitRow) {
        // The same view-order step and wrap as nextTrack, starting from the given model row
        // instead of the deck's track.
        final int currentRow = omitRow;
        // map to model index and predict next model index
        int i = this.convertRowIndexToModel((this.convertRowIndexToView(currentRow) + 1));
        // wrap around after the last row
        if (i > ((PlaylistTableModel) this.getModel()).getRowCount() - 1) {
            i = 0;
        }
        return i;
    }

    @Override
    public Track getAdjacentTrack(boolean next, boolean wraparound) {
        final int current = this.getCurrentRowIndex();
        int index = this.nextRow(current, next, wraparound);
        Track tmp = this.getTrackAt(index);

        while (tmp != null && !tmp.isPlayable()) {
            tmp = this.getTrackAt(++index);
        }
        return tmp;
    }

    @Override
    public Track getFirstTrackFor(Deck p) {
        return null;
    }

    private Track getNextTrack() {
        // Works purely on model indexes with no view conversion; an empty deck gives -1 + 1 = 0,
        // the first row, and a step past the end also wraps to 0.
        int i = this.getCurrentRowIndex() + 1;

        // wrap around after the last row
        if (i > ((PlaylistTableModel) this.getModel()).getRowCount() - 1) {
            i = 0;
        }
        Track nextTrack = getTrackAt(i);
        return nextTrack;
    }

    private int computeRowHeight(int row, int margin) {
        // Starts from the table's row height and raises it to the tallest rendered cell in the row
        // plus the margin on both sides; with base 16, tallest cell 20 and margin 2, the result is
        // 24.
        int rH = this.getRowHeight();

        for (int column = 0; column < this.getColumnCount(); column++) {
            Component comp = prepareRenderer(this.getCellRenderer(row, column), row, column);
            rH = Math.max(rH, comp.getPreferredSize().height + 2 * margin);
        }

        return rH;
    }

    private Track getPreviousTrack() {
        // Steps one row back in view order from the deck's current track; a negative result wraps
        // to the model's last row, so from the first row of a 4-row list it gives row 3.
        final int currentRow = this.getCurrentRowIndex();
        int i;

        // map to model index and predict previous model index
        i = ((this.convertRowIndexToModel((this.convertRowIndexToView(currentRow) - 1))));

        // wrap around before the first row
        if (i < 0) {
            i = ((PlaylistTableModel) this.getModel()).getRowCount() - 1;
        }
        Track backTrack = getTrackAt(i);
        return backTrack;
    }

    @Override
    public int previousRowIndex(int row) {
        int i;

        // map to model index and predict previous model index
        i = ((this.convertRowIndexToModel((this.convertRowIndexToView(row) - 1))));

        // wrap around before the first row
        if (i < 0) {
            i = ((PlaylistTableModel) this.getModel()).getRowCount() - 1;
        }
        return i;
    }

    @Override
    public Track getForwardTrack(boolean wraparound) {
        int forwardIndex = this.getCurrentRowIndex();
        int nextRow = previousRow(forwardIndex, wraparound);
        Track forwardTrack = getTrackAt(nextRow);
        return forwardTrack;
    }

    @Override
    public Track getTrackBefore(Deck p) {
        return null;
    }

    @Override
    public ArrayList copySelectedTracks() {
        int[] rows = this.getSelectedRows();
        ArrayList selectedTracks = new ArrayList(rows.length);
        int[] rowArray = rows;
        int count = rows.length;

        for (int k = 0; k < count; ++k) {
            int rowIndex = rowArray[k];
            int row = this.convertRowIndexToModel(rowIndex);
            Track track = getTrackAt(row);
            selectedTracks.add(track);
        }

        return selectedTracks;
    }

    @Override
    public PlaylistTableModel getTableModel() {
        return (PlaylistTableModel) this.getModel();
    }

    @Override
    public StarRatingCellRenderer getSpecialRenderer() {
        return (StarRatingCellRenderer) this.specialColumn.getCellRenderer();
    }

    @Override
    public int countBefore(Track track) {
        PlaylistTableModel model = (PlaylistTableModel) this.getModel();
        return model.indexOf(track);
    }

    private static void debugCheckFirstTwo() {
        System.out.println("checkPlayListForFirstTwoTracks todo!");
    }

    private void loadTrackAt(final int selectedRow) {
        // Schedules the track after the given row, without wrapping, for this deck.
        Track nextTrack = getTrackAt(nextRow(selectedRow, true, false));
        scheduleTask(false, deck, nextTrack);
    }

    public void playFrom(int row) {
        // In DJ play order with AutoDj active, only an empty deck is served, and it gets the first
        // row.
        if (prefs.isPlayOrder_DJ_Mode() && AutoDj.getInstance().isActive()) {
            Track t = this.getTrackAtRow(0);

            if (deck.getTrack() == null) {
                deck.loadTrack(t);
            }
            return;
        }
        // The row is stepped back by one before nextRow is asked for the following row, so
        // playFrom(4) looks up nextRow(3, true, false); nothing is scheduled when the deck already
        // holds a track.
        row = row - 1;

        if (deck.getTrack() == null) {
            Track t = this.getTrackAt(nextRow(row, true, false));
            this.scheduleTask(true, deck, t);
        }
    }

    @Override
    public void reloadAndSelect(int row) {
        loadTrackWithFlag(this.getTrackAt(0), true);
        int selectedRow = this.getSelectedRow();
        Track a;

        if (SystemPreferences.getInstance().isPlayOrder_DJ_Mode() && (a = deck.getTrack()) != null && this.playList.contains(a) && this.playList.indexOf(a) != 0) {
            PlayListTable.this.canPlayAt(a, 0);
            PlayListTable.this.fireDataChanged();
        }
        this.selectRow(selectedRow);
    }

    @Override
    public void loadTrackWithFlag(Track track, boolean warnIfPlaying, Runnable... r) {
        deck.loadTrackWithFlag(track, warnIfPlaying, r);
    }

    @Override
    public Track getTrackAt(int row) {
        if (row >= 0) {
            return ((PlaylistTableModel) this.getModel()).getTrack(row);
        }
        return null;
    }

    private void reselectRow(int row) {
        // The same DJ play order fix-up as reloadAndSelect, followed by selecting the given row.
        if (SystemPreferences.getInstance().isPlayOrder_DJ_Mode()) {
            Track a;
            if ((a = deck.getTrack()) != null && this.playList.contains(a) && this.playList.indexOf(a) != 0) {
                PlayListTable.this.canPlayAt(a, 0);
                PlayListTable.this.fireDataChanged();
            }
        }
        this.selectRow(row);
    }

    @Override
    public void moveTrack(int sourceIndex, int targetIndex) {
        playList.move(sourceIndex, targetIndex);
    }

    private void refreshAfterLoad(Track track, PlayListTable loadingTable) {
        PlaylistStorage storage = this.playList;
        loadingTable.context.getPlayList();
        storage.refresh();
    }

    @Override
    public void replayCurrent() {
        if (deck.getTrack() != null) {
            final int first = 0;
            PlayListTable.this.canPlayAt(deck.getTrack(), first);
        }
    }

    @Override
    public void shiftSelectedUp() {
        int[] oldSelection = this.getSelectedRows();

        for (int i = oldSelection.length - 1; i >= 0; i--) {
            int src = ((oldSelection[i]));
            int target = nextRow(src, false, true);
            playList.move(src, target);
        }
        for (int oIdx : oldSelection) {
            this.selectRow(nextRow(oIdx, false, true));
        }
    }

    @Override
    public void shiftSelectedDown() {
        int[] oldSelection = this.getSelectedRows();

        for (int oIdx : oldSelection) {
            int src = ((oIdx));
            int target = previousRow(src, false);
            playList.move(src, target);
        }
        this.fireDataChanged();

        for (int oIdx : oldSelection) {
            this.selectRow(previousRow(oIdx, false));
        }
    }

    public void ensureCurrentTrack() {
        // Row 0 is selected even in waitlist mode. In other modes autoLoading is raised only
        // around the load of row 0 into an empty deck, so a stop event during that load is read
        // with it set.
        this.selectRow(0);

        if (prefs.isWaitlistMode()) {
            return;
        }
        autoLoading = true;
        Track deckTrack;

        if ((deckTrack = this.deck.getTrack()) == null) {
            Track obj = this.getTrackAt(0);
            this.deck.loadTrackWithFlag(obj, true);
        }
        autoLoading = false;
    }

    /** DJ play order: an empty deck takes the first track of its list. */
    @Override
    public void skipToNext() {
        loadFirstIfNoneSelected();
    }

    private void loadFirstIfNoneSelected() {
        // Unlike loadFirstIfEmpty, this reads model row 0 through getTrackAt rather than
        // getTrackAtRow.
        Track c = deck.getTrack();

        if (c == null) {
            Track nextInQueue = getTrackAt(0);
            deck.loadTrackWithFlag(nextInQueue, true);
        }
    }

    @Override
    public void loadSingleTrack(Track au, boolean toTop) {
        ArrayList t = new ArrayList();
        t.add(au);
        this.loadTracks(t, toTop);
    }

    @Override
    public synchronized boolean loadTracks(ArrayList songs, boolean top) {
        if (songs == null) {
            return false;
        }

        synchronized (this.lock) {
            Deck player = null;
            // The first song's row is taken before anything is removed, so it still points at
            // where the removed block started.
            final int selectedRow = songs.size() > 0 && rowOfTrack((Track) songs.get(0)) >= 0 ? rowOfTrack((Track) songs.get(0)) : -1;

            for (Iterator it = songs.iterator(); it.hasNext();) {
                Track track = (Track) it.next();
                if (AppRegistry.getInstance().containsTrack(track)) {
                    // confirmation to unload the track?
                    if ((player = AppRegistry.getInstance().getPlayerFor(track)) != null) {
                        if (player.isRunning() && (prefs.sp_isLoadTracksOnlyIfPlayerIsStopped() || prefs.isShowPlayerInterruptConfirmation())) {
                            if (!top) {
                                if (!AppRegistry.getInstance().confirmUnload(player, track, top)) {
                                    it.remove();
                                } else {
                                    player.stop(true);
                                }
                            }
                        }
                    }
                }
            }
            if (songs.size() > 0) {
                ((PlaylistTableModel) this.getModel()).removeTracks(songs);
            }
            // Reselects the remembered row if it still exists, and otherwise the last row; if the
            // first song was at row 5 and the list shrinks to 4 rows, the last row is selected.
            if (selectedRow != -1 && selectedRow >= 0) {
                if (selectedRow < this.getRowCount()) {
                    this.selectRow(selectedRow);
                } else {
                    this.selectLastRow();
                }
            }
        }
        return true;
    }

    /**
     * Tracks were deleted from a list: the library table draws its rows again, since the rows of
     * files that stand in a deck's list have their own colour (FileArchive.isProtectedFile).
     */
    static void refreshRows(ArrayList deletedTracks) {
        // Null or empty input leaves the library view as it is.
        if (deletedTracks != null && !deletedTracks.isEmpty()) {
            FileArchivePanel.getInstance().getTableModel().refreshView();
        }
    }

    public static void reserved() {
    }

    @Override
    public void scrollToLastRow() {
        int row = this.getRowCount() - 1;
        if (row < 0) {
            return;
        }
        this.scrollRectToVisible(this.getCellRect(row, 0, true));
        this.clearSelection();
        this.setRowSelectionInterval(row, row);
    }

    private void scrollToRow(int row) {
        // The same scroll and single-row selection as scrollToLastRow, but with no bounds check on
        // the row.
        this.scrollRectToVisible(this.getCellRect(row, 0, true));
        this.clearSelection();
        this.setRowSelectionInterval(row, row);
    }

    private void scrollAndSelectRow(int row, int count) {
        // The count argument is not read.
        this.scrollRectToVisible(this.getCellRect(row, 0, true));
        this.clearSelection();      //Clear existing selection.
        this.setRowSelectionInterval(row, row);     //Select row and highlight it.
    }

    @Override
    public PlaylistAccessor getPlayListAccessor() {
        return context;
    }

    @Override
    public Track3 getItemAt(int rows) {
        return this.getTrackAt(rows);
    }

    @Override
    public Track3[] getRows() {
        return updateStripeColors();
    }

    @Override
    public AbstractTableModel getTrackModel() {
        return (PlaylistTableModel) this.getModel();
    }

    // ----- the members of AbstractTrackTable this table has under another name -----

    public final void placeNextTrack(Track track) {
        // Like each final method down to getPlaylist, this only forwards to an override above, so
        // its effect is whatever that override does, not what its own name says.
        updateSelection(track);
    }

    public final void updatePlayerTracks() {
        replayCurrent();
    }

    public final void addPlayerTracks(boolean playNext) {
        reloadSelection(playNext);
    }

    public final BaseCellRenderer getTableCellRenderer() {
        return cellRenderer;
    }

    public final void markInactive(boolean inactive) {
        resetDrag(inactive);
    }

    public final void removeAllTracks(boolean playNext) {
        // loadSelectedRows passes only the selected rows to loadTracks, so only those leave the
        // list.
        loadSelectedRows(playNext);
    }

    public final void addFile(Track3 file) {
        handleArchiveFile(file);
    }

    public final void insertTrack(Track track, int index) {
        setTrackRow(track, index);
    }

    public final void addSelectedTracks() {
        startDeletingSelected();
    }

    public final void removeFile(Track3 file) {
        removeTrack(file);
    }

    /** New tracks into the list from the row on (dropped, added); insertTracks reorders the list's own. */
    public final void insertFiles(ArrayList files, int index) {
        ((PlaylistTableModel) this.getModel()).insertFiles(files, index);
    }

    public final Track getTrack(int modelRow) {
        return getTrackAt(modelRow);
    }

    public final void playSelectedTracks() {
        startSelectedAction();
    }

    public final void clearTrackModel() {
        refreshModel();
    }

    public final TableMouseReleaseListener getMouseReleaseListener() {
        return getMouseHandler();
    }

    public final Track getSelectedTrackOrNext() {
        // nextTrack does not look at the selection; it returns the row after the deck's current
        // track, with wraparound.
        return nextTrack();
    }

    public final int getCurrentRow() {
        return getCurrentRowIndex();
    }

    public final Track getNextTrack(boolean start, boolean skipPlayed) {
        // The flags pass through by position to getAdjacentTrack's next and wraparound parameters.
        return getAdjacentTrack(start, skipPlayed);
    }

    public final Track getNextTrackFor(SoundPlayerPanel player) {
        // The cast throws if the player is not a Deck; otherwise the result is always null.
        return getFirstTrackFor((Deck) player);
    }

    public final Track getFollowingTrack(boolean autoplay) {
        return getForwardTrack(autoplay);
    }

    public final Track getPreviousTrackFor(SoundPlayerPanel player) {
        return getTrackBefore((Deck) player);
    }

    public final int getPreviousRow(int row) {
        return previousRowIndex(row);
    }

    public final StarRatingCellRenderer getStateRenderer() {
        return getSpecialRenderer();
    }

    public final int indexOfTrack(Track track) {
        return countBefore(track);
    }

    public final void loadTrackIntoNextPlayer(Track track, boolean flag, Runnable... runnables) {
        loadTrackWithFlag(track, flag, runnables);
    }

    public final void removeSelectedTracks() {
        shiftSelectedUp();
    }

    public final void removeSelectedPlayers() {
        shiftSelectedDown();
    }

    public final void dropTrack(Track track, boolean playNext) {
        loadSingleTrack(track, playNext);
    }

    public final boolean dropTracks(ArrayList tracks, boolean playNext) {
        // Returns loadTracks' result, which is false only for a null list.
        return loadTracks(tracks, playNext);
    }

    public final void loadRowIntoDeck(int row) {
        reloadAndSelect(row);
    }

    public final int getInsertIndex(Track track) {
        // The track argument is not used; the result is the deck's current row, or 0.
        return getCurrentRowOrFirst(track);
    }

    public final Track3 getFileAt(int index) {
        return getItemAt(index);
    }

    public final Track3[] getSelectedFiles() {
        return getRows();
    }

    public final AbstractTableModel getTrackTableModel() {
        return getTrackModel();
    }

    public final PlaylistStorage getPlaylist() {
        return getPlaylistModel();
    }

    /** The skin the table takes its colours from. */
    private ResourceManager theme;

    /** The playlist panel this table belongs to. */
    public final PlaylistPanel2 getPlayerPanel() {
        return context;
    }

    /**
     * Shows whether tracks are still being added to the list (FileAddingWorker turns it off when
     * done); the table is drawn again once loading ends, as TrackTable.setLoading does.
     */
    public final void setLoading(boolean loading) {
        // The table is laid out and redrawn only when loading ends; while loading stays on,
        // nothing is redrawn from here.
        this.loading = loading;
        if (!loading) {
            revalidate();
            repaint();
        }
    }

    /** Scrolls the list to its last row. */
    public final void seekToEnd() {
        // Forwards to the inherited scrollToBottom.
        scrollToBottom();
    }

    /** Selects the next row (the MIDI "select next row in focused component" action on a deck's list). */
    public final void expandTreeSelection() {
        // Forwards to the inherited selectNextRow.
        selectNextRow();
    }
}
