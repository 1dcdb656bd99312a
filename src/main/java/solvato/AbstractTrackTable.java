/*
 * Provides the shared base for Swing tables whose rows are Track objects, building on
 * QuickSearchTable and serving as ConnectionHandler and TableView. Subclasses supply the core work
 * through the abstract members: selection, row lookup, loading into a deck, inserting, moving and
 * removing, the table model and the playlist storage. The many alias methods only forward, so
 * every caller's name reaches the same implementation. The shared code goes through
 * getTableModel(), getPlaylist() and getDeck(): edits go to the playlist storage and
 * refreshTable() then rereads the rows. The add actions collect files from choosers and dialogs
 * and pass them to a background AddFilesTask.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import org.jdesktop.swingx.table.TableColumnExt;

/**
 * The base of the track lists that hold playlist tracks (the deck playlists, the waitlist and the
 * wishlist): a table whose rows are {@link Track}s. Focus handling, drag and drop, menus and the
 * controllers treat every such list through this type.
 * <p>
 * The three tables name several of the members below differently; each such member is declared
 * once here (abstract) and the other names forward to it, so a call under any of the names reaches
 * the table's own implementation.
 */
public abstract class AbstractTrackTable extends QuickSearchTable implements ConnectionHandler, TableView {

    /**
     * Used only by registerListeners, to record a failed command-bus registration.
     */
    private static final Logger LOG = Logger.getLogger(AbstractTrackTable.class.getName());

    /** The program settings the tables read (play order, waitlist mode, loading rules). */
    protected SystemPreferences prefs = SystemPreferences.getInstance();
    /** The table header, once the table has set it up. */
    protected JTableHeader header;
    /** Set while tracks are being loaded from this table. */
    protected boolean loading;
    /** Set while a drag started in this table has not been dropped yet. */
    protected boolean dragPending;
    /** Set while a drag started in this table is running. */
    protected boolean dragActive;
    /** Set while selection changes are not to be acted on. */
    protected boolean selectionSuppressed;

    /**
     * Registers nothing itself: registerListeners, installDropTarget and setupColumns are
     * protected and are not called here, so a subclass has to call them for player events, drops
     * and column widths to take effect.
     */
    public AbstractTrackTable() {
        super();
    }

    /**
     * @return the view row showing this track, or -1
     */
    public abstract int rowOfTrack(Track track);

    /**
     * @return the tracks of the selected rows, in row order; empty when nothing is selected
     */
    public abstract Track[] updateStripeColors();

    /**
     * @return how many rows are selected
     */
    public abstract int getSelectedCount();

    /**
     * @return the track of the selected row, or null
     */
    public abstract Track configure();

    /**
     * getSelectedTrack does not use this; it checks the array from updateStripeColors instead, so
     * the two can be implemented apart.
     */
    public abstract boolean hasSelection();

    /**
     * @return the track of the first selected row, or null when nothing is selected
     */
    public Track getSelectedTrack() {
        // Despite its name, updateStripeColors is this class's source of the selected tracks, in
        // row order, and several actions below rely on it.
        Track[] selected = updateStripeColors();
        // A subclass may return null as well as an empty array; both mean no selection and give
        // null. For example, with rows 4 and 2 selected the array is in row order, so row 2's
        // track is returned.
        if (selected == null || selected.length == 0) {
            return null;
        }
        return selected[0];
    }

    // ----- members every track table implements -----

    public abstract void placeNextTrack(Track track);
    public abstract void updatePlayerTracks();
    public abstract void loadSelectedTrack(boolean newPlayback);
    public abstract void addPlayerTracks(boolean playNext);
    public abstract void deleteSelectedFiles();
    public abstract BaseCellRenderer getTableCellRenderer();
    public abstract void onSelectionCleared(boolean active);
    public abstract void markInactive(boolean inactive);
    public abstract int indexOfFile(Track3 file);
    public abstract void removeAllTracks(boolean playNext);
    public abstract void addFile(Track3 file);
    public abstract void insertTrack(Track track, int index);
    public abstract void deleteTracks();
    public abstract void addSelectedTracks();
    public abstract void removeFile(Track3 file);
    public abstract void removeTrack(Track track);
    public abstract void insertFiles(ArrayList files, int index);
    /**
     * Takes a model index, not a view row; getTrackAtRow converts a view row before calling this.
     */
    public abstract Track getTrack(int modelRow);
    public abstract void playSelectedTracks();
    public abstract void focusTable();
    public abstract void clearTrackModel();
    public abstract ArrayList getTracksFrom(int row);
    public abstract TableMouseReleaseListener getMouseReleaseListener();
    public abstract Track getSelectedTrackOrNext();
    /**
     * getInsertRow and getViewMode both return this value unchanged.
     */
    public abstract int getCurrentRow();
    /**
     * pickItem always passes true as start and its withRepetition flag as skipPlayed; nextQueued
     * passes true for both.
     */
    public abstract Track getNextTrack(boolean start, boolean skipPlayed);
    /**
     * The Deck-typed aliases below pass their Deck straight in, so a Deck is accepted wherever a
     * SoundPlayerPanel is asked for.
     */
    public abstract Track getNextTrackFor(SoundPlayerPanel player);

    /**
     * DJ play order: fills the decks from this list before auto DJ picks its first deck. Only
     * the lists that feed decks (wait list, a deck's own list) load anything; the others keep
     * their rows as they are.
     */
    public void skipToNext() {
    }
    public abstract Track getFollowingTrack(boolean autoplay);
    public abstract Track getPreviousTrackFor(SoundPlayerPanel player);
    public abstract int getPreviousRow(int row);
    public abstract ArrayList getSelectedTracks();
    public abstract SoundPlayerPanel getDeck();
    public abstract PlaylistTableModel getTableModel();
    public abstract StarRatingCellRenderer getStateRenderer();
    public abstract int indexOfTrack(Track track);
    /**
     * Overloaded by loadTrack(Track, boolean, Runnable...), which goes to loadTrackIntoNextPlayer.
     * The static types of the arguments decide: loadFirst's loadTrack(first) reaches this one with
     * no runnables, while setCurrentItem's boolean argument reaches the other.
     */
    public abstract void loadTrack(Track track, Runnable... runnables);
    public abstract void loadTrackIntoNextPlayer(Track track, boolean flag, Runnable... runnables);
    public abstract void moveTrack(int from, int to);
    public abstract void removeSelectedTracks();
    public abstract void removeSelectedPlayers();
    public abstract void dropTrack(Track track, boolean playNext);
    /**
     * Unlike dropTrack, this reports a result, which loadTracks, removeEntries, removeRows and the
     * boolean addTracks overload hand back.
     */
    public abstract boolean dropTracks(ArrayList tracks, boolean playNext);
    public abstract void loadRowIntoDeck(int row);
    public abstract int getInsertIndex(Track track);
    public abstract Track3 getFileAt(int index);
    public abstract Track3[] getSelectedFiles();
    /**
     * Separate from getTableModel; all the shared code in this class reads and reloads rows
     * through getTableModel instead.
     */
    public abstract AbstractTableModel getTrackTableModel();
    public abstract void selectAll2();
    public abstract PlaylistStorage getPlaylist();

    // ----- the other names of the members above -----

    /** Same as {@link #placeNextTrack}. */
    public void updateSelection(Track track) {
        placeNextTrack(track);
    }

    /** Same as {@link #placeNextTrack}. */
    public void onItemChanged(Track track) {
        placeNextTrack(track);
    }

    /** Same as {@link #updatePlayerTracks}. */
    public void replayCurrent() {
        updatePlayerTracks();
    }

    /** Same as {@link #updatePlayerTracks}. */
    public void onPlayStarted() {
        updatePlayerTracks();
    }

    /** Same as {@link #loadSelectedTrack}. */
    public void refreshSelection(boolean newPlayback) {
        loadSelectedTrack(newPlayback);
    }

    /** Same as {@link #addPlayerTracks}. */
    public void reloadSelection(boolean playNext) {
        addPlayerTracks(playNext);
    }

    /** Same as {@link #addPlayerTracks}. */
    public void playSelected(boolean playNext) {
        addPlayerTracks(playNext);
    }

    /** Same as {@link #deleteSelectedFiles}. */
    public void confirmDeleteFiles() {
        deleteSelectedFiles();
    }

    /** Same as {@link #getTableCellRenderer}. */
    public BaseCellRenderer getCellRenderer() {
        return getTableCellRenderer();
    }

    /** Same as {@link #onSelectionCleared}. */
    public void onFocusChanged(boolean active) {
        onSelectionCleared(active);
    }

    /** Same as {@link #markInactive}. */
    public void resetDrag(boolean inactive) {
        markInactive(inactive);
    }

    /** Same as {@link #markInactive}. */
    public void onFocusGained(boolean inactive) {
        markInactive(inactive);
    }

    /** Same as {@link #indexOfFile}. */
    public int indexOfItem(Track3 file) {
        return indexOfFile(file);
    }

    /** Same as {@link #removeAllTracks}. */
    public void loadSelectedRows(boolean playNext) {
        removeAllTracks(playNext);
    }

    /** Same as {@link #removeAllTracks}. */
    public void refreshPlaylist(boolean playNext) {
        removeAllTracks(playNext);
    }

    /** Same as {@link #addFile}. */
    public void handleArchiveFile(Track3 file) {
        addFile(file);
    }

    /** Same as {@link #addFile}. */
    public void insertFile(Track3 file) {
        addFile(file);
    }

    /** Same as {@link #insertTrack}. */
    public void setTrackRow(Track track, int index) {
        insertTrack(track, index);
    }

    /** Same as {@link #insertTrack}. */
    public void insertEntry(Track track, int index) {
        insertTrack(track, index);
    }

    /** Same as {@link #addSelectedTracks}. */
    public void startDeletingSelected() {
        addSelectedTracks();
    }

    /** Same as {@link #addSelectedTracks}. */
    public void startPlayback() {
        addSelectedTracks();
    }

    /** Same as {@link #removeFile}. */
    public void removeTrack(Track3 file) {
        // Overloads removeTrack(Track): a call whose argument is declared as Track3 lands here and
        // goes to removeFile, while one declared as Track goes to the abstract removeTrack(Track).
        removeFile(file);
    }

    /** Same as {@link #removeTrack}. */
    public void removeEntry(Track track) {
        removeTrack(track);
    }

    /** Same as {@link #insertFiles}. */
    public void insertTracks(ArrayList files, int index) {
        insertFiles(files, index);
    }

    /** Same as {@link #insertFiles}. */
    public void insertEntries(ArrayList files, int index) {
        insertFiles(files, index);
    }

    /** Same as {@link #getTrack}. */
    public Track getTrackAt(int modelRow) {
        return getTrack(modelRow);
    }

    /** Same as {@link #getTrack}. */
    public Track getEntryAt(int modelRow) {
        return getTrack(modelRow);
    }

    /** Same as {@link #playSelectedTracks}. */
    public void startSelectedAction() {
        playSelectedTracks();
    }

    /** Same as {@link #playSelectedTracks}. */
    public void enqueueSelected() {
        playSelectedTracks();
    }

    /** Same as {@link #clearTrackModel}. */
    public void refreshModel() {
        clearTrackModel();
    }

    /** Same as {@link #clearTrackModel}. */
    public void clearPlaylist() {
        clearTrackModel();
    }

    /** Same as {@link #getTracksFrom}. */
    public ArrayList getEntriesForRow(int row) {
        return getTracksFrom(row);
    }

    /** Same as {@link #getMouseReleaseListener}. */
    public TableMouseReleaseListener getMouseHandler() {
        return getMouseReleaseListener();
    }

    /** Same as {@link #getSelectedTrackOrNext}. */
    public Track nextTrack() {
        return getSelectedTrackOrNext();
    }

    /** Same as {@link #getSelectedTrackOrNext}. */
    public Track getNextEntry() {
        return getSelectedTrackOrNext();
    }

    /** Same as {@link #getCurrentRow}. */
    public int getCurrentRowIndex() {
        return getCurrentRow();
    }

    /** Same as {@link #getCurrentRow}. */
    public int getViewMode() {
        return getCurrentRow();
    }

    /** Same as {@link #getNextTrack}. */
    public Track getAdjacentTrack(boolean start, boolean skipPlayed) {
        return getNextTrack(start, skipPlayed);
    }

    /** Same as {@link #getNextTrack}. */
    public Track getNextEntryFor(boolean start, boolean skipPlayed) {
        return getNextTrack(start, skipPlayed);
    }

    /** Same as {@link #getNextTrackFor}. */
    public Track getFirstTrackFor(Deck player) {
        // The Deck argument is passed on unchanged as the SoundPlayerPanel the abstract method
        // takes.
        return getNextTrackFor(player);
    }

    /** Same as {@link #getNextTrackFor}. */
    public Track getEntryFor(Deck player) {
        return getNextTrackFor(player);
    }

    /** Same as {@link #getFollowingTrack}. */
    public Track getForwardTrack(boolean autoplay) {
        return getFollowingTrack(autoplay);
    }

    /** Same as {@link #getFollowingTrack}. */
    public Track getNextEntryFromStart(boolean autoplay) {
        return getFollowingTrack(autoplay);
    }

    /** Same as {@link #getPreviousTrackFor}. */
    public Track getTrackBefore(Deck player) {
        return getPreviousTrackFor(player);
    }

    /** Same as {@link #getPreviousTrackFor}. */
    public Track getEntryForTrack(Deck player) {
        return getPreviousTrackFor(player);
    }

    /** Same as {@link #getPreviousRow}. */
    public int previousRowIndex(int row) {
        return getPreviousRow(row);
    }

    /** Same as {@link #getSelectedTracks}. */
    public ArrayList getSelectedTrackList() {
        return getSelectedTracks();
    }

    /** Same as {@link #getDeck}. */
    public SoundPlayerPanel getNullPlayer() {
        return getDeck();
    }

    /** The deck that loads this list's tracks (LoadTrackHandler: isLoading(), loadTrack(Track, boolean)); same as {@link #getDeck}. */
    public SoundPlayerPanel getLoader() {
        return getDeck();
    }

    /** The deck the menu item "load_pl" (PlaylistPopupMenu) loads the selected track into: this list's deck. */
    public SoundPlayerPanel getTargetPlaylist() {
        return getDeck();
    }

    /** Same as {@link #getStateRenderer}. */
    public StarRatingCellRenderer getSpecialRenderer() {
        return getStateRenderer();
    }

    /** Same as {@link #getStateRenderer}. */
    public StarRatingCellRenderer getRatingRenderer() {
        return getStateRenderer();
    }

    /** Same as {@link #indexOfTrack}. */
    public int countBefore(Track track) {
        return indexOfTrack(track);
    }

    /** Same as {@link #loadTrack}. */
    public void runOnEntry(Track track, Runnable... runnables) {
        loadTrack(track, runnables);
    }

    /** Same as {@link #loadTrackIntoNextPlayer}. */
    public void loadTrackWithFlag(Track track, boolean flag, Runnable... runnables) {
        loadTrackIntoNextPlayer(track, flag, runnables);
    }

    /** Same as {@link #loadTrackIntoNextPlayer}. */
    public void playEntry(Track track, boolean flag, Runnable... runnables) {
        loadTrackIntoNextPlayer(track, flag, runnables);
    }

    /** Same as {@link #moveTrack}. */
    public void moveEntry(int from, int to) {
        moveTrack(from, to);
    }

    /** Same as {@link #removeSelectedTracks}. */
    public void shiftSelectedUp() {
        removeSelectedTracks();
    }

    /** Same as {@link #removeSelectedTracks}. */
    public void removeSelected() {
        removeSelectedTracks();
    }

    /** Same as {@link #removeSelectedPlayers}. */
    public void shiftSelectedDown() {
        removeSelectedPlayers();
    }

    /** Same as {@link #removeSelectedPlayers}. */
    public void removeSelectedPlaylist() {
        removeSelectedPlayers();
    }

    /** Same as {@link #dropTrack}. */
    public void loadSingleTrack(Track track, boolean playNext) {
        dropTrack(track, playNext);
    }

    /** Same as {@link #dropTrack}. */
    public void removeEntryFromList(Track track, boolean playNext) {
        dropTrack(track, playNext);
    }

    /** Same as {@link #dropTracks}. */
    public boolean loadTracks(ArrayList tracks, boolean playNext) {
        return dropTracks(tracks, playNext);
    }

    /** Same as {@link #dropTracks}. */
    public boolean removeEntries(ArrayList tracks, boolean playNext) {
        return dropTracks(tracks, playNext);
    }

    /** Same as {@link #dropTracks} (the wish list's send-to task removes the sent rows). */
    public final boolean removeRows(ArrayList tracks, boolean playNext) {
        // Final, unlike its two sibling aliases, so a subclass cannot make this name behave
        // differently from dropTracks.
        return dropTracks(tracks, playNext);
    }

    /** Same as {@link #loadRowIntoDeck}. */
    public void reloadAndSelect(int row) {
        loadRowIntoDeck(row);
    }

    /** Same as {@link #loadRowIntoDeck}. */
    public void onRowSelected(int row) {
        loadRowIntoDeck(row);
    }

    /** Same as {@link #getInsertIndex}. */
    public int getCurrentRowOrFirst(Track track) {
        return getInsertIndex(track);
    }

    /** Same as {@link #getInsertIndex}. */
    public int rowOf(Track track) {
        return getInsertIndex(track);
    }

    /** Same as {@link #getFileAt}. */
    public Track3 getItemAt(int index) {
        return getFileAt(index);
    }

    /** Same as {@link #getFileAt}. */
    public Track3 getRow(int index) {
        return getFileAt(index);
    }

    /** Same as {@link #getSelectedFiles}. */
    public Track3[] getRows() {
        return getSelectedFiles();
    }

    /** Same as {@link #getTrackTableModel}. */
    public AbstractTableModel getTrackModel() {
        return getTrackTableModel();
    }

    /** Same as {@link #getTrackTableModel}. */
    public AbstractTableModel getTableModelView() {
        return getTrackTableModel();
    }

    // ----- shared behaviour -----

    /**
     * Registers the table for the player events (see {@link #playerStateChanged}).
     */
    protected void registerListeners() {
        try {
            // When registration fails, the exception is only logged; the table then still works
            // but no longer gets the player events that make playerStateChanged redraw it.
            CommandBus.getInstance().addListener(this, 0);
        } catch (ListenerException e) {
            // The message is empty; the logged exception carries the detail.
            LOG.log(Level.WARNING, "", e);
        }
    }

    /** Same as {@link #registerListeners()}. */
    protected void installKeyListener() {
        // Each of these names calls addListener again; nothing in this class keeps track of an
        // earlier registration.
        registerListeners();
    }

    /** Same as {@link #registerListeners()}. */
    protected void initListeners() {
        registerListeners();
    }

    /**
     * A player changed: the play state and the marks of the loaded tracks are redrawn.
     */
    public void playerStateChanged(PlayerStateEvent event) {
        // The event is not inspected: the whole table is redrawn, which covers every row whose
        // play state or loaded mark may have changed.
        repaint();
    }

    /** Applies the theme colours, with striped rows. */
    protected void applyTheme() {
        applyTheme(true);
    }

    /** Sets the background of every second row. */
    public final void setAlternateRowColor(Color color) {
        setAlternateBackground(color);
    }

    /** Same as {@link #getColumnByModelIndex(int)}. */
    public final TableColumnExt getModelColumn(int modelIndex) {
        return getColumnByModelIndex(modelIndex);
    }

    /** Same as {@link #getColumnByModelIndex(int)}. */
    public final TableColumnExt getColumnForModelIndex(int modelIndex) {
        return getColumnByModelIndex(modelIndex);
    }

    /**
     * @return the track shown in the view row, or null when there is no such row
     */
    public Track getTrackAtRow(int viewRow) {
        // The bounds are checked against getRowCount, the rows the view shows after sorting and
        // quick-search filtering, not the model size. For example, with 3 of 10 tracks shown, view
        // row 3 gives null, and view row 1 may map to model row 7.
        if (viewRow < 0 || viewRow >= getRowCount()) {
            return null;
        }
        // The view index has to be converted first because getTrack takes a model row.
        return getTrack(convertRowIndexToModel(viewRow));
    }

    /** Same as {@link #nextRow(int, boolean, boolean)}. */
    public final int getNextRow(int row, boolean cycle, boolean keepSelection) {
        return nextRow(row, cycle, keepSelection);
    }

    /** Same as {@link #nextRow(int, boolean, boolean)}. */
    public final int nextRowIndex(int row, boolean cycle, boolean keepSelection) {
        return nextRow(row, cycle, keepSelection);
    }

    /** Same as {@link #previousRow(int, boolean)}. */
    public final int getFollowingRow(int row, boolean cycle) {
        return previousRow(row, cycle);
    }

    /** Same as {@link #previousRow(int, boolean)}. */
    public final int nextRowIndex(int row, boolean cycle) {
        return previousRow(row, cycle);
    }

    /** Selects the row again after the rows were moved or removed. */
    public final void restoreSelection(int row) {
        // An index that is now out of range selects nothing. For example, after the last of 5 rows
        // is removed, row 4 no longer exists and the selection stays as it is.
        if (row >= 0 && row < getRowCount()) {
            selectRow(row);
        }
    }

    /** Reads the rows from the playlist again and redraws the table. */
    public void refreshTable() {
        // Not final, while refresh, update, refreshRows, sortRows and updateView are final and all
        // end here, so overriding this one method changes all of them. reloadTable reloads the
        // same way but is a separate method.
        getTableModel().reload();
    }

    /** Same as {@link #refreshTable()}. */
    public final void refresh() {
        refreshTable();
    }

    /** @return every track of the list, in model order */
    public final ArrayList getTrackList() {
        // Makes no copy of its own; it returns whatever the model's getTracks gives.
        return getTableModel().getTracks();
    }

    /** Same as {@link #getTrackList()}. */
    public final ArrayList getEntries() {
        return getTrackList();
    }

    /**
     * Moves the track to the given row of the playlist (row 0 plays next).
     *
     * @return false when there is no track to move
     */
    public boolean canPlayAt(Track track, int index) {
        // A null track or a negative index is rejected before the storage is touched. The upper
        // bound is not checked here and is left to the playlist's moveTrack.
        if (track == null || index < 0) {
            return false;
        }
        // Only the storage is changed; nothing here rereads the rows, so a caller that needs the
        // table to show the new order calls refreshTable.
        getPlaylist().moveTrack(track, index);
        return true;
    }

    /** Same as {@link #canPlayAt(Track, int)}. */
    public final void placeTrackInSlot(Track track, int index) {
        // The result is dropped, so a rejected move cannot be told apart from a done one through
        // this name.
        canPlayAt(track, index);
    }

    /** Tells the table that the rows changed. */
    public void fireDataChanged() {
        // Notifies the model's listeners, the table among them, that every row may have changed,
        // without rereading the playlist as refreshTable does.
        getTableModel().fireTableDataChanged();
    }

    // ----- TableView -----

    /** Shows the stored data of the track again in its row. */
    public void setModelRow(Track3 track) {
        // Passes the file to the model's addTrack as it is, without wrapping it as asEntries does.
        getTableModel().addTrack(track);
    }

    /** @return the model row of the track, or -1 */
    public final int indexOfTrack(Track3 track) {
        // Overloads the abstract indexOfTrack(Track); the declared type of the argument picks
        // between them. This one searches the model's list with indexOf, so equality follows the
        // track's equals, and the index is in model order, not view order.
        return getTableModel().getTracks().indexOf(track);
    }

    /** Inserts the track at the row (same as {@link #insertTrack(Track, int)}). */
    public void addTrackAt(Track track, int index) {
        insertTrack(track, index);
    }

    /** Gives this list the focus (the MIDI "focus on player 1/2" actions), as the focus cycle does. */
    public final void activateSelection() {
        // Focus goes through the focus-cycle policy rather than requestFocus, so focus set this
        // way takes the same path as keyboard cycling.
        FocusCyclePolicy.getInstance().focusComponent(this);
    }

    /** Same as {@link #refreshTable()} (after files were added to the list). */
    public final void update() {
        refreshTable();
    }

    /** Marks the row under the point a drag is over; null takes the mark away. */
    public final void setDropPoint(java.awt.Point point) {
        // rowAtPoint gives -1 for a point below the last row, so dragging over empty space also
        // clears the mark.
        setMarkedRow(point == null ? -1 : rowAtPoint(point));
    }

    /** The row files dropped onto the given row go to: the row after it (see {@link #nextRow(int, boolean, boolean)}). */
    public final int adjustDropIndex(int row, boolean cycle, boolean keepSelection) {
        return nextRow(row, cycle, keepSelection);
    }

    /** The row after which tracks handed over from the other deck's list are put: the row of this list's current track. */
    public final int getInsertRow() {
        return getCurrentRow();
    }

    /**
     * A drag inside this table: the tracks move, in their order, to the rows from the given one on
     * (same as {@link #moveTracks(ArrayList, int, boolean)}, the table reading its rows again). The
     * flag (ask before interrupting a playing deck) has nothing to ask here: no deck's track changes.
     */
    public final void addAndFlag(ArrayList tracks, int index, boolean confirmInterrupt) {
        // confirmInterrupt is not used; the tracks move in the storage and the table always
        // rereads its rows.
        moveTracks(tracks, index, true);
    }

    /** Same as {@link #refreshTable()}. */
    public final void refreshRows() {
        refreshTable();
    }

    /**
     * Adds the entries of m3u/lst playlist files the user picks (TableView's m3u action: the add
     * menus and the popup menus call it so; "select all" is selectAll()).
     */
    public final void addM3uPlaylistsFromDialog() {
        // The chooser opens in the last directory kept in the preferences.
        java.io.File[] chosen = MultiFileOpenChooser.chooseFileIn(SystemPreferences.getInstance().getLastDirectory()).chooseFiles();
        // A null result, as when the dialog is cancelled, adds nothing. Otherwise the files are
        // appended, because addListAndRun passes insert index -1, and playlist files are expanded
        // into their entries.
        if (chosen != null) {
            addListAndRun(java.util.Arrays.asList(chosen), true);
        }
    }

    /** Reads the rows again, so the current sort order is applied to them. */
    public final void sortRows() {
        refreshTable();
    }

    /** @return every track of the list, as {@link Track}s */
    public final ArrayList getModelTracks() {
        return getTrackList();
    }

    /** Same as {@link #getSelectedTracks()}. */
    public ArrayList getSelectedRowsList() {
        return getSelectedTracks();
    }

    /** Same as {@link #getSelectedTracks()}. */
    public ArrayList copySelectedTracks() {
        return getSelectedTracks();
    }

    /** Adds the tracks (list entries, or library files that get wrapped) at the end of the list. */
    public void addTracks(ArrayList tracks) {
        // The index is the model's row count, so tracks always go to the end of the whole list,
        // even when a quick search hides rows. For example, with 8 tracks stored and 2 shown,
        // index 8 is used, not 2.
        insertFiles(asEntries(tracks), getTableModel().getRowCount());
    }

    /** Puts the tracks into the list from the row on (same as {@link #insertFiles}). */
    public void addTracks(ArrayList tracks, int row) {
        insertFiles(asEntries(tracks), row);
    }

    /**
     * The source side of a move drag: takes the tracks out of this list (same as
     * {@link #dropTracks}; force leaves a running player's track without asking).
     */
    public boolean addTracks(ArrayList tracks, boolean force) {
        // Of the three addTracks overloads, this one removes: the second argument's type decides,
        // so an int inserts while a boolean (even a literal true) takes the tracks out through
        // dropTracks.
        return dropTracks(tracks, force);
    }

    /**
     * The next track of the list for its deck: the one after the current track, from the start
     * again past the end when repeating is allowed. The tables keep no BPM order, so useBpm
     * chooses nothing here.
     */
    public Track pickItem(boolean useBpm, boolean withRepetition) {
        // useBpm is not read; start is always true, and withRepetition becomes getNextTrack's
        // skipPlayed argument.
        return getNextTrack(true, withRepetition);
    }

    /** The next track to load from the list (the one after the current track, repeating). */
    public Track nextQueued(boolean probBased) {
        // probBased is not read; both flags are always true.
        return getNextTrack(true, true);
    }

    /** Makes the track the list's current one: loads it (same as {@link #loadTrack(Track, boolean, Runnable...)}). */
    public void setCurrentItem(Track track, boolean startAutomatically) {
        // The boolean argument picks the loadTrack(Track, boolean, Runnable...) overload, so this
        // ends in loadTrackIntoNextPlayer with no runnables.
        loadTrack(track, startAutomatically);
    }

    /** The MIDI action "move file up": the selected tracks move one place (same as {@link #shiftSelectedUp()}). */
    public void showPanel() {
        shiftSelectedUp();
    }

    /** The MIDI action "move file down": the selected tracks move one place (same as {@link #shiftSelectedDown()}). */
    public void hidePanel() {
        shiftSelectedDown();
    }

    /** Moves the selection one row up (same as selectPreviousRow). */
    public void moveUp() {
        // selectPreviousRow and selectNextRow are inherited; the cycling variants are
        // selectPrevious and selectNext, through moveSelectionUp and moveSelectionDown.
        selectPreviousRow();
    }

    /** Moves the selection one row down (same as selectNextRow). */
    public void moveDown() {
        selectNextRow();
    }

    /** The list's entries for the given tracks: library files (Track3) are wrapped, entries stay. */
    private static ArrayList asEntries(ArrayList tracks) {
        // Sized to the input and filled in input order, so indexes match one to one.
        ArrayList entries = new ArrayList(tracks.size());
        for (Object o : tracks) {
            // Tracks and nulls are kept as they are; any other element is cast to Track3 and
            // wrapped, so an element of another type fails with ClassCastException. For example,
            // [track a, file f, null] becomes [a, Track.wrap(f), null].
            entries.add(o instanceof Track || o == null ? o : Track.wrap((Track3) o));
        }
        return entries;
    }

    /** The table itself (its row count is the list's length). */
    public final javax.swing.JTable getJTable() {
        // The table is its own JTable, so the row count callers read here is the view's, after
        // filtering.
        return this;
    }

    /** Same as {@link #getJTable()} (the popup menus count the rows through it). */
    public final javax.swing.JTable getTable() {
        return this;
    }

    /** Stores the list in its present order (the list's storage writes its tracks back). */
    public final void saveChanges() {
        // Writes the storage as it stands, which moveTracks and canPlayAt have already changed
        // directly; the rows shown play no part.
        getPlaylist().persist();
    }

    /** Empties the list: its storage, then the rows shown. */
    public final void clear() {
        // Unlike clearTracks, which only goes to the table model, this empties the playlist
        // storage too, and only then the rows.
        getPlaylist().clear();
        clearTrackModel();
    }

    /**
     * Gives the columns of the track list their widths (the columns are the same in every track
     * table: the {@link PlaylistTableModel} ones).
     */
    protected void setupColumns() {
        // Columns are looked up by model index, so each width stays with its column even after the
        // user reorders the columns in the view.
        ColumnWidthHelper.setWidths(getColumnByModelIndex(0), 25, 55, 25);
        ColumnWidthHelper.setWidths(getColumnByModelIndex(5), 40, 60, 40);
        ColumnWidthHelper.setWidths(getColumnByModelIndex(6), 55, 80, 55);
        ColumnWidthHelper.setWidths(getColumnByModelIndex(12), 68, 80, 68);
        ColumnWidthHelper.setWidths(getColumnByModelIndex(9), 65, 180, 65);
        ColumnWidthHelper.setWidths(getColumnByModelIndex(11), 30, 80, 50);
        // Of the columns set here, only model column 17 is checked for null before sizing; the
        // others are passed straight to the helper.
        TableColumnExt mediaType = getColumnByModelIndex(17);
        if (mediaType != null) {
            ColumnWidthHelper.setWidths(mediaType, 22, 22, 22);
        }
    }

    /** Same as {@link #setupColumns()}. */
    protected final void setColumnWidths() {
        setupColumns();
    }

    /** Same as {@link #refreshTable()}. */
    public final void updateView() {
        refreshTable();
    }

    /** Same as {@link #selectLastRow()}. */
    public final void selectLast() {
        selectLastRow();
    }

    // ----- the names the decks, menus, drop targets and controllers call the members above by -----

    /** Same as {@link #nextRow(int, boolean, boolean)}: the row after the given one. */
    public final int getTrackAfter(int row, boolean cycle, boolean keepSelection) {
        return nextRow(row, cycle, keepSelection);
    }

    /** Same as {@link #getTrackAtRow(int)}. */
    public final Track takeItem(int viewRow) {
        return getTrackAtRow(viewRow);
    }

    /** Same as {@link #getTrackAtRow(int)}. */
    public final Track getRowTrack(int viewRow) {
        return getTrackAtRow(viewRow);
    }

    /** Same as {@link #getTrackAtRow(int)}. */
    public final Track getTrackAtIndex(int viewRow) {
        return getTrackAtRow(viewRow);
    }

    /** Same as {@link #getTrackList()}. */
    public final ArrayList getTracks() {
        return getTrackList();
    }

    /** Adds the file at the end of the list. */
    public final void appendTrack(Track3 file) {
        ArrayList tracks = new ArrayList(1);
        // A Track is kept as it is; any other file is converted with Track.fromFile. addTracks
        // then runs asEntries, which leaves the now-Track element unchanged, so its Track.wrap
        // path is never used for this call.
        tracks.add(file instanceof Track ? (Track) file : Track.fromFile(file));
        addTracks(tracks);
    }

    /** Same as {@link #appendTrack(Track3)}. */
    public final void addTrack(Track3 file) {
        appendTrack(file);
    }

    /** Same as {@link #addTracks(ArrayList)}. */
    public final void addRows(ArrayList tracks) {
        addTracks(tracks);
    }

    /** Same as {@link #insertFiles(ArrayList, int)}. */
    public final void addFiles(ArrayList tracks, int index) {
        insertFiles(tracks, index);
    }

    /** Same as {@link #insertFiles(ArrayList, int)}. */
    public final void insertRows(ArrayList tracks, int index) {
        insertFiles(tracks, index);
    }

    /** Same as {@link #moveSelectionDown(boolean)}. */
    public final void selectNext(boolean cycle) {
        moveSelectionDown(cycle);
    }

    /** Same as {@link #moveSelectionUp(boolean)}. */
    public final void selectPrevious(boolean cycle) {
        moveSelectionUp(cycle);
    }

    /** Same as {@link #moveSelectionDown(boolean)}. */
    public final void scrollDown(boolean cycle) {
        moveSelectionDown(cycle);
    }

    /** Same as {@link #moveSelectionUp(boolean)}. */
    public final void scrollUp(boolean cycle) {
        moveSelectionUp(cycle);
    }

    /** Same as {@link #clearSelection()}. */
    public final void clearSelectionAlt() {
        clearSelection();
    }

    /** Loads the track of the first row (see {@link #loadTrack(Track, Runnable...)}). */
    public final void loadFirst() {
        // Row 0 of the view, so after sorting or filtering this is the first track shown, not the
        // first one stored; an empty view gives null and nothing is loaded.
        Track first = getTrackAtRow(0);
        if (first != null) {
            // With no runnables this resolves to loadTrack(Track, Runnable...) with an empty
            // array, not to the boolean overload.
            loadTrack(first);
        }
    }

    /** Same as {@link #loadTrack(Track, Runnable...)}. */
    public final void processTrack(Track track, Runnable... runnables) {
        loadTrack(track, runnables);
    }

    /** Marks the row a drag is over (-1: none). */
    public final void setHighlightRow(int row) {
        // -1 means no mark, the same value setDropPoint and resetHighlight use.
        setMarkedRow(row);
    }

    /** Takes the drag mark away. */
    public final void resetHighlight() {
        setMarkedRow(-1);
    }

    /** Scrolls the row under the point (table coordinates) into view. */
    public final void autoscroll(java.awt.Point point) {
        // rowAtPoint gives -1 below the last row, and then nothing scrolls.
        int row = rowAtPoint(point);
        if (row >= 0) {
            // The rectangle is taken from column 0, so a table scrolled sideways is also brought
            // back to its first column.
            scrollRectToVisible(getCellRect(row, 0, true));
        }
    }

    /** Lays the table out again and redraws it. */
    public final void refreshLayout() {
        // revalidate only schedules the new layout; the repaint after it makes the table draw
        // again even when the layout ends up unchanged.
        revalidate();
        repaint();
    }

    /** Draws the next frame of the loading animation of a row. */
    public final void repaintAnimation() {
        repaint();
    }

    /** Same as {@link #addPlayerTracks(boolean)}: takes the selected tracks out of the list. */
    public final void removeTracks(boolean playNext) {
        addPlayerTracks(playNext);
    }

    /** Same as {@link #removeTracks(boolean)} (the remove menus and the delete key). */
    public final void removeSelected(boolean playNext) {
        addPlayerTracks(playNext);
    }

    /** Same as {@link #removeTracks(boolean)} (the waitlist's context menu and delete key). */
    public final void loadSelectedTracks(boolean playNext) {
        addPlayerTracks(playNext);
    }

    /** Takes the track out of the list (same as {@link #dropTrack(Track, boolean)}). */
    public final void removeTrack(Track track, boolean playNext) {
        dropTrack(track, playNext);
    }

    /** Same as {@link #deleteSelectedFiles()}. */
    public final void deleteSelected() {
        deleteSelectedFiles();
    }

    /** Same as {@link #playSelectedTracks()}: works out the BPM of the selected tracks. */
    public final void calculateBpmSelected() {
        playSelectedTracks();
    }

    /** Same as {@link #addSelectedTracks()}: works out the replay gain of the selected tracks. */
    public final void normalizeSelected() {
        addSelectedTracks();
    }

    /** Same as {@link #addSelectedTracks()} (the wish list's menu). */
    public final void normalizeSelection() {
        addSelectedTracks();
    }

    /** Same as {@link #playSelectedTracks()} (the wish list's menu). */
    public final void calculateBpmSelection() {
        playSelectedTracks();
    }

    /** @return the panel the table sits in */
    public abstract PlaylistAccessor getPlayListAccessor();

    /** The actions of the deck playlist panel the table sits in (PlaylistPanel2); else null. */
    public PlaylistActions getPlaylistActions() {
        // The chain is accessor, then Customizer, then PlaylistActions; if any step fails the
        // instanceof check, including a null accessor, the result is null.
        Customizer panel = getPopupHandler();
        return panel instanceof PlaylistActions ? (PlaylistActions) panel : null;
    }

    /** The panel the table sits in (a deck's list panel, the wait-list panel). */
    public javax.swing.JPanel getPlayerPanel() {
        // Returning a Customizer as a JPanel means every Customizer is a JPanel; the result is
        // null when the panel is not a Customizer.
        return getPopupHandler();
    }

    /** The panel the table sits in, when it is a {@link Customizer}; else null. */
    public Customizer getPopupHandler() {
        PlaylistAccessor panel = getPlayListAccessor();
        return panel instanceof Customizer ? (Customizer) panel : null;
    }

    /** Same as {@link #selectLastRow()}. */
    public void scrollToLastRow() {
        selectLastRow();
    }

    /**
     * Loads the track into the deck.
     *
     * @return the worker that loads it, or null when the deck takes no track now
     */
    public org.jdesktop.swingworker.SwingWorker playTrackWorker(boolean playAtStart, Deck deck, Track track) {
        // The deck must not be null. The returned worker comes from the deck, and scheduleTask
        // drops it.
        return deck.loadTrack(track, playAtStart);
    }

    /** Same as {@link #playTrackWorker(boolean, Deck, Track)}. */
    public final void scheduleTask(boolean playAtStart, Deck deck, Track track) {
        playTrackWorker(playAtStart, deck, track);
    }

    /**
     * Moves the tracks, in their order, to the rows from the given one on.
     *
     * @param refresh whether the table reads its rows again afterwards
     */
    public final void moveTracks(ArrayList tracks, int index, boolean refresh) {
        // The storage is always changed. With refresh false the rows keep showing the old order
        // until something rereads them, so a caller that passes false has to do that itself.
        getPlaylist().moveTracks(tracks, index);
        if (refresh) {
            refreshTable();
        }
    }

    /** Lets tracks and files be dropped onto the table (see {@link TableDropTarget}). */
    protected void installDropTarget() {
        // Replaces whatever drop target the table had; the TableDropTarget gets this table to work
        // on.
        setDropTarget(new TableDropTarget(this));
    }

    /** The table's row selection (getSelectionModel). */
    public javax.swing.ListSelectionModel getSelection() {
        return getSelectionModel();
    }

    // Names the playlist panel (PlaylistPanel2) calls.

    /** Empties the list. */
    public void clearTracks() {
        // Only the table model is emptied; the playlist storage keeps its tracks (compare clear).
        getTableModel().clearTracks();
    }

    /** Same as {@link #getTrackList()}. */
    public final ArrayList getPlaylistEntries() {
        return getTrackList();
    }

    /** Same as {@link #getTrackList()}. */
    public final ArrayList getAllTracks() {
        return getTrackList();
    }

    /** Every track of the list, in model order. */
    public final Track[] getTrackArray() {
        ArrayList tracks = getTrackList();
        // The array is sized exactly, so it is filled and returned as is. An element that is not a
        // Track makes toArray throw ArrayStoreException.
        return (Track[]) tracks.toArray(new Track[tracks.size()]);
    }

    public final void selectAllRows() {
        selectAll();
    }

    public final void deselectAllRows() {
        clearSelection();
    }

    /** The number of the deck this list feeds. */
    public final int getPlayerNumber() {
        // A table whose getDeck returns null fails here with a NullPointerException.
        return getDeck().getPlayerNumber();
    }

    /**
     * Adds the files (audio files, and with expandPlaylists the entries of playlist files) to the
     * list in the background (AddFilesTask); the runnables run once they are in.
     */
    public void addListAndRun(java.util.List files, boolean expandPlaylists, Runnable... whenDone) {
        // Returns at once; the runnables go to the task and are not run here. Insert index -1
        // makes the task append.
        new AddFilesTask(this, files, -1, expandPlaylists, whenDone).execute();
    }

    /**
     * Adds the dropped files at the given row (a negative row appends) in the background
     * (AddFilesTask); with expandPlaylists the entries of playlist files too. The runnables run
     * once they are in (PlaylistDropTarget, TableDropTarget).
     */
    public void addSortedList(java.util.List files, int insertIndex, boolean expandPlaylists, Runnable... whenDone) {
        // The row is passed on as given; what a negative value does is left to AddFilesTask.
        new AddFilesTask(this, files, insertIndex, expandPlaylists, whenDone).execute();
    }

    // TableView: the add and remove actions of AddButtonMenu, RemoveButtonMenu and the popup
    // menus, for this list (the library table, TrackTable, has its own).

    public final void removeAllFiles(boolean playNext) {
        removeAllTracks(playNext);
    }

    public final void onQueueEvent(boolean playNext) {
        // The boolean argument picks the final removeSelected(boolean) overload, not
        // removeSelected(), so this ends in addPlayerTracks.
        removeSelected(playNext);
    }

    public final void deleteFilesFromDisk() {
        deleteSelected();
    }

    /** Adds audio files the user picks (file chooser of the supported types); of m3u/lst playlists, their entries. */
    public final void triggerMainAction() {
        FileChooser fileChooser = new FileChooser(DialogParent.getOwner(),
                SystemPreferences.getInstance().getLastDirectory(), false, true);
        // Every extension the players support goes into one filter under the all-files
        // description, so the dialog offers a single filter.
        java.util.AbstractSet supportedTypes = PlayerManager.getAllExtensions();
        FilterDefinition filter = new FilterDefinition(FileChooser.allFilesDescription,
                (String[]) supportedTypes.toArray(new String[supportedTypes.size()]));
        fileChooser.setFilters(new FilterDefinition[] {filter});
        // A null result, as when the dialog is cancelled, adds nothing. Otherwise the files are
        // appended, and playlist files are expanded into their entries.
        java.io.File[] files = fileChooser.showOpenDialog();
        if (files != null) {
            addListAndRun(java.util.Arrays.asList(files), true);
        }
    }

    /** Adds tracks the user picks from the iTunes library (ImportDialog). */
    public final void importFromItunes() {
        ImportDialog importDialog = new ImportDialog();
        GuiConfig cfg = ConfigLookup.getInstance();
        // Every text of the import dialog comes from the GUI configuration by its key, so the
        // dialog follows the configured language.
        importDialog.setDialogTitle(cfg.getText("general/dialogs/jdialog[@id='itunes_chooser']/title"));
        importDialog.setAddButtonText(cfg.getText("general/dialogs/jdialog[@id='itunes_chooser']/jbutton[@id='add']/text"));
        importDialog.setCancelButtonText(cfg.getText("general/dialogs/jdialog[@id='itunes_chooser']/jbutton[@id='cancel']/text"));
        importDialog.setItemCountText(cfg.getText("general/dialogs/jdialog[@id='itunes_chooser']/message[@id='statusTextNoOfItems']"));
        importDialog.setLibraryText(cfg.getText("general/dialogs/jdialog[@id='itunes_chooser']/message[@id='iTunesLibrary']"));
        importDialog.setSearchText(cfg.getText("general/dialogs/jdialog[@id='itunes_chooser']/message[@id='search']"));
        // These headers are static fields of TrackColumn, shared state, so setting them here also
        // changes them for every later use of those columns.
        TrackColumn.TITLE.header = cfg.getText("soundplayer/playlist/jlabel[@id='col_title']");
        TrackColumn.ARTIST.header = cfg.getText("soundplayer/playlist/jlabel[@id='col_artist']");
        TrackColumn.LENGTH.header = cfg.getText("soundplayer/playlist/jlabel[@id='col_length']");
        TrackColumn.GENRE.header = cfg.getText("soundplayer/playlist/jlabel[@id='col_genre']");
        // Only the OK answer adds anything; a null selection is skipped, and the empty Runnable
        // array is the same as passing none.
        if (importDialog.showDialog(MainWindow2.getInstance()) == javax.swing.JOptionPane.OK_OPTION) {
            ArrayList files = importDialog.getSelectedTracks();
            if (files != null) {
                addListAndRun(files, true, new Runnable[0]);
            }
        }
    }

    /** Adds the tracks of an audio CD (OpenCdDialog). */
    public final void showDialog() {
        // The dialog gets this table as the list the tracks are added to.
        new OpenCdDialog(this).setVisible(true);
    }

    /** Adds the audio files of the folders the user picks (with their subfolders when asked). */
    public final void reloadView() {
        RecursiveLoadChooser chooser = RecursiveLoadChooser.getInstance();
        // The chooser is a shared instance, so multi-selection is switched on every time instead
        // of relying on an earlier setting.
        chooser.setMultiSelectionEnabled(true);
        java.io.File[] folders = chooser.chooseFiles(MainWindow2.getInstance());
        if (folders == null) {
            return;
        }
        ArrayList files = new ArrayList();
        for (java.io.File folder : folders) {
            // The helper is used when the recursive option is on or the pick is not a directory;
            // otherwise only the folder's direct children are taken.
            if (chooser.isRecursive() || !folder.isDirectory()) {
                files.addAll(FileListing.listFiles(folder, true));
            } else {
                java.io.File[] entries = folder.listFiles();
                // listFiles gives null when the folder cannot be read, and the folder is then
                // skipped.
                if (entries != null) {
                    for (java.io.File entry : entries) {
                        // Only visible regular files are kept, so subfolders are skipped. For
                        // example, a folder holding a.mp3, a hidden file and a subfolder gives
                        // only a.mp3; no type filter is applied here.
                        if (entry.isFile() && !entry.isHidden()) {
                            files.add(entry);
                        }
                    }
                }
            }
        }
        // expandPlaylists is false here, so a playlist file in a folder is passed on as a file
        // rather than as its entries.
        addListAndRun(files, false);
    }

    /** Adds the tracks of the iTunes playlists the user picks (ITunesPlaylistChooserDialog; TrackListChangeListener calls loadVector once approved). */
    public void addItunesPlaylists() {
        ITunesPlaylistChooserDialog chooser = new ITunesPlaylistChooserDialog();
        // Nothing more happens here; the import goes on in the listener, which calls loadVector
        // once the choice is approved.
        chooser.addPropertyChangeListener(new TrackListChangeListener(this, chooser));
    }

    /**
     * Adds the tracks of the given iTunes playlists (the CheckableItems the chooser returns) to the
     * library and to the list, in the background (ITunesTrackImportWorker).
     */
    public void loadVector(java.util.Vector selectedPlaylists) {
        // The worker gets the shared library instance, the chosen playlists and this table as the
        // list to fill.
        new ITunesTrackImportWorker(ITunesLibrary.getInstance(), selectedPlaylists, this).execute();
    }

    // The same actions under the names the lists' popup menus call.

    /** Same as {@link #readId3Tags()} (the menus' "read ID3 tags"). */
    public final void executeFirstAction() {
        readId3Tags();
    }

    /** Same as {@link #triggerMainAction()}. */
    public final void addFilesFromDialog() {
        triggerMainAction();
    }

    /** Same as {@link #triggerMainAction()}. */
    public final void addFiles() {
        triggerMainAction();
    }

    /** Same as {@link #reloadView()}. */
    public final void addFromFolder() {
        reloadView();
    }

    /** Same as {@link #addM3uPlaylistsFromDialog()}. */
    public final void importM3uPlaylists() {
        addM3uPlaylistsFromDialog();
    }

    /** Same as {@link #importFromItunes()}. */
    public final void importItunesTracks() {
        importFromItunes();
    }

    /** Same as {@link #addItunesPlaylists()}. */
    public final void importItunesPlaylists() {
        addItunesPlaylists();
    }

    /** Same as {@link #addItunesPlaylists()}. */
    public final void importFromItunesPlaylists() {
        addItunesPlaylists();
    }

    /** Copies the files of the selected tracks into a folder the user picks (as the library's "export tracks"). */
    public final void exportTracks() {
        Track3[] files = getSelectedFiles();
        // With nothing selected there is nothing to copy, and no thread is started.
        if (files == null || files.length == 0) {
            return;
        }
        java.io.File[] fileArray = new java.io.File[files.length];
        // Only the underlying files are passed on, one for each selected track, in selection
        // order.
        for (int i = 0; i < files.length; i++) {
            fileArray[i] = files[i].getFile();
        }
        // The copy runs on its own thread, so this returns before copying ends.
        new ImportFilesThread(FileArchivePanel.getInstance(), fileArray).start();
    }

    /** Same as {@link #exportTracks()} (the deck playlists' menu). */
    public final void addSelectedToQueue() {
        exportTracks();
    }

    /** Same as {@link #removeAllTracks(boolean)} (the deck playlists' menu). */
    public final void removeAll(boolean playNext) {
        removeAllTracks(playNext);
    }

    /** Shows the file information (tags) of the selected tracks. */
    public final void showId3Dialog() {
        Track3[] files = getSelectedFiles();
        if (files != null && files.length > 0) {
            FileInfoDialog fileInfo = FileInfoDialog.create(files);
            // Placed relative to the main window before it is shown, so it opens centred over the
            // window.
            fileInfo.getWindow().setLocationRelativeTo(MainWindow2.getInstance());
            fileInfo.setVisible(true);
        }
    }

    /** Moves the track's row to the given row (the list's model order); nothing when it is not in the list. */
    public void moveTrackTo(Track track, int row) {
        int from = rowOfTrack(track);
        // A track not in the list gives -1 and nothing moves.
        if (from >= 0) {
            moveTrack(from, row);
        }
    }

    // Context menu actions on the selected rows (the popup menus of the lists call them).

    /** Opens the tag editor (FileRenamer) for the selected tracks. */
    public void editId3Tags() {
        Track[] selected = updateStripeColors();
        if (selected != null && selected.length > 0) {
            // Opens only when at least one track is selected; the editor is prepared for all of
            // them at once.
            FileRenamer.prepareFor(selected).setVisible(true);
        }
    }

    /** Same as {@link #editId3Tags()}. */
    public void showTagEditor() {
        editId3Tags();
    }

    /** Searches covers for the selected tracks (the library's menu does the same for a whole group). */
    public void searchCover() {
        Track3[] selected = getSelectedFiles();
        if (selected == null || selected.length == 0) {
            return;
        }
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList before the
        // loader gets it.
        new CoverArtLoader(new ArrayList(java.util.Arrays.asList(selected))).execute();
    }

    /** Reads the tags of the selected tracks from their files again and stores them in the library. */
    public void readId3Tags() {
        Track[] selected = updateStripeColors();
        // Only null returns early; an empty array runs no loop but still ends in refreshTable.
        if (selected == null) {
            return;
        }
        for (Track track : selected) {
            // Each track is read from its file and then written to the library before the next one
            // starts.
            TagManager.getInstance().readTags(track);
            FileArchive.getInstance().updateFile(track);
        }
        // One reread after all tracks, not one per track, so the table shows the new tags
        // together.
        refreshTable();
    }

    /** Shows the file of the first selected track in the system's file browser. */
    public void showLocation() {
        Track track = getSelectedTrack();
        if (track != null) {
            // Only the first selected track is revealed, even when more are selected.
            DesktopUtils.revealFile(track.getFile());
        }
    }

    /** Same as {@link #showLocation()}. */
    public void openFolderInExplorer() {
        showLocation();
    }

    /** Same as {@link #loadTrackIntoNextPlayer(Track, boolean, Runnable...)}. */
    public void loadTrack(Track track, boolean flag, Runnable... runnables) {
        loadTrackIntoNextPlayer(track, flag, runnables);
    }

    /** The column at the view index (getColumnExt), as the header listeners call it. */
    public final TableColumnExt getTableColumnExt(int viewIndex) {
        // A view index, unlike getColumnByModelIndex in setupColumns: after the user drags model
        // column 5 to the front, view index 0 gives that column.
        return getColumnExt(viewIndex);
    }

    /** Same as {@link #getTableColumnExt(int)}. */
    public final TableColumnExt getColumnExtAt(int viewIndex) {
        return getColumnExt(viewIndex);
    }

    /** Same as {@link #getTableColumnExt(int)}. */
    public final TableColumnExt columnExtAt(int viewIndex) {
        return getColumnExt(viewIndex);
    }

    /** Reads the list's rows again from its playlist. */
    public void reloadTable() {
        // Not final and separate from refreshTable, so overriding one of the two leaves the other
        // unchanged.
        getTableModel().reload();
    }

    /** Same as {@link #reloadTable()}: the rows as the playlist stores them. */
    public final void restoreTableState() {
        reloadTable();
    }

    /** Same as {@link #markInactive(boolean)}: clears the pending-drag state on a mouse release. */
    public final void setFlag(boolean flag) {
        markInactive(flag);
    }

    /** A double click on the selected row loads its track (see {@link #loadSelectedTrack(boolean)}). */
    public final void handleDoubleClick() {
        // newPlayback is always false for a double click.
        loadSelectedTrack(false);
    }
}
