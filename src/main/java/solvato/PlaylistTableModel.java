/*
 * Adapts a PlaylistStorage to a 24-column Swing table. The model observes the storage, and each
 * notification, plus the constructor, reloads rows from storage.getTracks() and fires a full data
 * change. Reads go through getTrack and getValueAt, which turn track fields into cell values. An
 * inline edit in setValueAt writes to the track, then updates the file archive, may rename the
 * file and write tags, and can dispatch a command bus event. The mutating methods change the
 * storage first, then look positions up in rows and fire insert, move or delete events built as
 * TableChangeEvent. Column headers are read once from ConfigLookup texts when the class loads.
 */
package solvato;

import com.solvato.id3.MeterEnum;
import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.JTableHeader;

public class PlaylistTableModel extends AbstractQueueModel
{
    private static int SLOT_0 = 0;
    private static int SLOT_1 = 1;
    private static int SLOT_2 = 2;
    private static int SLOT_3 = 3;
    private static int SLOT_4 = 4;
    private static int SLOT_5 = 5;
    private static int SLOT_6 = 6;
    private static int SLOT_7 = 7;
    private static byte SLOT_8 = 8;
    private static byte SLOT_9 = 9;
    private static byte SLOT_10 = 10;
    private static byte SLOT_11 = 11;
    private static byte SLOT_12 = 12;
    private static byte SLOT_13 = 13;
    private static byte SLOT_14 = 14;
    private static int SLOT_15 = 15;
    private static int SLOT_16 = 16;
    private static int SLOT_17 = 17;
    private static int SLOT_18 = 18;
    private static int SLOT_19 = 19;
    private static int SLOT_20 = 20;
    private static int SLOT_21 = 21;
    private static int SLOT_22 = 22;
    private static int SLOT_23 = 23;
    /**
     * The playlist the rows come from; this model registers itself as one of its observers.
     */
    protected PlaylistStorage storage;
    private static I18nManager2 localizer;
    /**
     * Null until the first fireTableDataChanged, then replaced by storage.getTracks() on each full
     * refresh.
     */
    protected ArrayList rows;
    private FileArchive trackManager;
    protected JTableHeader header;
    private int pendingCount = 0;
    
    protected Logger logger = Logger.getLogger(getClass().getName());
    public static String columnNr;
    private static String columnPos;
    public static String columnArtist;
    public static String columnTitle;
    public static String columnBpm;
    public static String columnLength;
    public static String columnHits;
    public static String columnFilename;
    public static String columnGenre;
    public static String columnAlbum;
    public static String columnTrack;
    public static String columnRating;
    public static String columnComments;
    public static String columnYear;
    public static String columnBitrate;
    private static String columnPreview;
    public static String columnMeter;
    public static String columnDanceStyle;
    public static String columnMpm;
    private static String columnSumTime;
    private static String columnMediaType;
    private static String columnReplayGain;
    private static String columnVersion;
    private static String columnLastPlayed;
    private static String columnComposer;
    private DualSoundPlayer owner;
    protected AbstractTrackTable table;
    private SystemPreferences preferences;
    
    /**
     * Even rows give "A" and odd rows "B": row 4 gives "A", row 7 gives "B".
     */
    private final static String alternateLabel(final int row) {
        return (((row % 2 == 0) ? "A" : "B"));
    }
    
    /**
     * Only row 1 gives "A"; every other value, 0 and 2 included, gives "B".
     */
    private final static String shortLabel(final int row) {
        return (((row == 1) ? "A" : "B"));
    }
    
    static {
        // Each header text is looked up once, when the class loads, by its path in the localized
        // texts; the sum-time header gets a fixed symbol and a space in front.
        PlaylistTableModel.columnPreview = (PlaylistTableModel.localizer = ConfigLookup.getInstance()).getText("soundplayer/playlist/jlabel[@id='col_previewplayer']");
        PlaylistTableModel.columnNr = PlaylistTableModel.localizer.getText("soundplayer/playlist/jlabel[@id='col_nr']");
        PlaylistTableModel.columnPos = PlaylistTableModel.localizer.getText("soundplayer/playlist/jlabel[@id='col_pos']");
        PlaylistTableModel.columnArtist = PlaylistTableModel.localizer.getText("soundplayer/playlist/jlabel[@id='col_artist']");
        PlaylistTableModel.columnTitle = PlaylistTableModel.localizer.getText("soundplayer/playlist/jlabel[@id='col_title']");
        PlaylistTableModel.columnBpm = PlaylistTableModel.localizer.getText("soundplayer/playlist/jlabel[@id='col_bpm']");
        PlaylistTableModel.columnLength = PlaylistTableModel.localizer.getText("soundplayer/playlist/jlabel[@id='col_length']");
        PlaylistTableModel.columnHits = PlaylistTableModel.localizer.getText("soundplayer/playlist/jlabel[@id='col_hits']");
        PlaylistTableModel.columnFilename = PlaylistTableModel.localizer.getText("soundplayer/playlist/jlabel[@id='col_filename']");
        PlaylistTableModel.columnGenre = PlaylistTableModel.localizer.getText("soundplayer/playlist/jlabel[@id='col_genre']");
        PlaylistTableModel.columnAlbum = PlaylistTableModel.localizer.getText("soundplayer/playlist/jlabel[@id='col_album']");
        PlaylistTableModel.columnTrack = PlaylistTableModel.localizer.getText("soundplayer/playlist/jlabel[@id='col_track']");
        PlaylistTableModel.columnRating = PlaylistTableModel.localizer.getText("soundplayer/playlist/jlabel[@id='col_rating']");
        PlaylistTableModel.columnComments = PlaylistTableModel.localizer.getText("soundplayer/playlist/jlabel[@id='col_comments']");
        PlaylistTableModel.columnYear = PlaylistTableModel.localizer.getText("soundplayer/playlist/jlabel[@id='col_year']");
        PlaylistTableModel.columnTrack = PlaylistTableModel.localizer.getText("soundplayer/playlist/jlabel[@id='col_track']");
        PlaylistTableModel.columnBitrate = PlaylistTableModel.localizer.getText("soundplayer/playlist/jlabel[@id='col_bitrate']");
        PlaylistTableModel.columnSumTime = "\u03a3 " + PlaylistTableModel.localizer.getText("soundplayer/playlist/jlabel[@id='col_sumTime']");
        PlaylistTableModel.columnReplayGain = PlaylistTableModel.localizer.getText("soundplayer/playlist/jlabel[@id='col_replaygain']");
        PlaylistTableModel.columnMediaType = PlaylistTableModel.localizer.getText("soundplayer/playlist/jlabel[@id='col_mediatype']");
        PlaylistTableModel.columnMeter = PlaylistTableModel.localizer.getText("soundplayer/playlist/jlabel[@id='col_meter']");
        PlaylistTableModel.columnDanceStyle = PlaylistTableModel.localizer.getText("soundplayer/playlist/jlabel[@id='col_dancestyle']");
        PlaylistTableModel.columnMpm = PlaylistTableModel.localizer.getText("soundplayer/playlist/jlabel[@id='col_mpm']");
        PlaylistTableModel.columnVersion = PlaylistTableModel.localizer.getText("soundplayer/playlist/jlabel[@id='col_version']");
        PlaylistTableModel.columnLastPlayed = PlaylistTableModel.localizer.getText("soundplayer/playlist/jlabel[@id='col_lastplayed']");
        PlaylistTableModel.columnComposer = PlaylistTableModel.localizer.getText("soundplayer/playlist/jlabel[@id='col_composer']");
    }
    
    /**
     * Formats the last-played column; it is built in the constructor from the preference locale.
     */
    private DateFormat timeFormat;
    
    @Override
    public void update(final Observable observable, final Object arg) {
        fireTableDataChanged();
    }
    
    private final int getFirstIndex() {
        return 0;
    }
    
    /**
     * Fields are assigned before the observer registration and the first update, because that
     * update reads storage and, through getValueAt, table. The update(null, null) call loads the
     * initial rows, so rows is set once construction ends.
     */
    public PlaylistTableModel(final AppRegistry owner, final PlaylistStorage storage, final AbstractTrackTable table) {
        // Style 3 is DateFormat.SHORT, used for both the date and the time parts.
        this.timeFormat = SimpleDateFormat.getDateTimeInstance(3, 3, SystemPreferences.getInstance().getLocale());
        this.table = table;
        this.storage = storage;
        this.preferences = SystemPreferences.getInstance();
        this.trackManager = FileArchive.getInstance();
        storage.addObserver(this);
        this.update(null, null);
    }
    
    public ArrayList getRows() {
        return this.rows;
    }
    
    @Override
    public final PlaylistStorage getHeaderModel() {
        return this.storage;
    }
    
    public void setHeader(final JTableHeader header) {
        final JTableHeader oldHeader = this.header;
        this.header = header;
    }
    
    @Override
    public int getRowCount() {
        // Before the first load, an empty table is reported instead of failing on the null list.
        if (this.rows == null) {
            return 0;
        }
        return this.rows.size();
    }
    
    @Override
    public int getColumnCount() {
        // Fixed at 24, matching the cases 0 to 23 in getColumnName and getValueAt.
        return 24;
    }
    
    @Override
    public String getColumnName(final int column) {
        // This numbering of model columns is the one getValueAt, setValueAt, getColumnClass and
        // isCellEditable all rely on.
        switch (column) {
            case 0: {
                return PlaylistTableModel.columnNr;
            }
            case 1: {
                return PlaylistTableModel.columnPos;
            }
            case 2: {
                return PlaylistTableModel.columnPreview;
            }
            case 3: {
                return PlaylistTableModel.columnArtist;
            }
            case 4: {
                return PlaylistTableModel.columnTitle;
            }
            case 5: {
                return PlaylistTableModel.columnBpm;
            }
            case 6: {
                return PlaylistTableModel.columnLength;
            }
            case 7: {
                return PlaylistTableModel.columnHits;
            }
            case 8: {
                return PlaylistTableModel.columnFilename;
            }
            case 9: {
                return PlaylistTableModel.columnGenre;
            }
            case 10: {
                return PlaylistTableModel.columnAlbum;
            }
            case 11: {
                return PlaylistTableModel.columnTrack;
            }
            case 12: {
                return PlaylistTableModel.columnRating;
            }
            case 13: {
                return PlaylistTableModel.columnComments;
            }
            case 14: {
                return PlaylistTableModel.columnYear;
            }
            case 15: {
                return PlaylistTableModel.columnBitrate;
            }
            case 16: {
                return PlaylistTableModel.columnSumTime;
            }
            case 17: {
                return PlaylistTableModel.columnMediaType;
            }
            case 18: {
                return PlaylistTableModel.columnMeter;
            }
            case 19: {
                return PlaylistTableModel.columnDanceStyle;
            }
            case 20: {
                return PlaylistTableModel.columnMpm;
            }
            case 21: {
                return PlaylistTableModel.columnVersion;
            }
            case 22: {
                return PlaylistTableModel.columnLastPlayed;
            }
            case 23: {
                return PlaylistTableModel.columnComposer;
            }
            default: {
                return "";
            }
        }
    }
    
    @Override
    public Class getColumnClass(final int columnIndex) {
        // These columns report Integer so JTable's default renderer and sorter treat them as
        // numbers rather than text.
        if (columnIndex == 0 || columnIndex == 12 || columnIndex == 11 || columnIndex == 15 || columnIndex == 1 || columnIndex == 17) {
            return Integer.class;
        }
        return Object.class;
    }
    
    @Override
    public boolean isCellEditable(final int row, final int column) {
        // Editing is possible only when the table double-click preference is inline ID3 editing,
        // and then in every column except 0, 2, 6, 7, 8, 15 and 20. Columns such as 1, 16, 17, 21
        // and 22 pass this check, but setValueAt has no case for them.
        return this.preferences.pl_getTableDoubleClickAction() == PlayerAction.ACTION_ID3_INLINE && column != 2 && column != 0 && column != 8 && column != 6 && column != 7 && column != 15 && column != 20;
    }
    
    @Override
    public Object getValueAt(final int row, final int column) {
        final Track track;
        // A row out of range has no track, and every column then shows an empty string.
        if ((track = this.getTrack(row)) == null) {
            return "";
        }
        switch (column) {
            case 0: {
                // The number is the row's view position plus one, so it keeps counting 1..n from
                // the top after sorting: model row 5 sorted to the top shows 1.
                return this.table.convertRowIndexToView(row) + 1;
            }
            case 1: {
                return track.getPosition();
            }
            case 2: {
                // hasInstance is checked first, so getInstance runs only when a preview player
                // exists. Only the row it reports as previewing shows its state; every other row
                // shows 0.
                if (PreviewPlayer.hasInstance() && row == PreviewPlayer.getInstance().getPreviewRow()) {
                    return PreviewPlayer.getInstance().getState();
                }
                return 0;
            }
            case 3: {
                return track.getArtist();
            }
            case 4: {
                return track.getTitle();
            }
            case 5: {
                return new Double(track.getBpm());
            }
            case 6: {
                return track.getLength();
            }
            case 7: {
                return track.getHits();
            }
            case 8: {
                return track.getFilename();
            }
            case 9: {
                return track.getGenre();
            }
            case 10: {
                return track.getAlbum();
            }
            case 11: {
                return track.formatTrack();
            }
            case 12: {
                return track.getRating();
            }
            case 13: {
                return track.getComments();
            }
            case 14: {
                return track.getYear();
            }
            case 15: {
                return track.getBitrate();
            }
            case 16: {
                return track.getTotalTime();
            }
            case 17: {
                return track.getMediaType();
            }
            case 18: {
                String meter;
                try {
                    // A missing meter throws NullPointerException here, which is turned into an
                    // empty cell.
                    meter = track.getMeter().toString();
                }
                catch (NullPointerException e) {
                    return "";
                }
                // If the meter text is null, nothing is returned and control continues into case
                // 19, giving the dance style or an empty string.
                if (meter != null) {
                    return meter;
                }
            }
            case 19: {
                final String danceStyle;
                if ((danceStyle = track.getDanceStyle()) != null) {
                    return danceStyle;
                }
                return "";
            }
            case 20: {
                // MPM is the integer part of the BPM divided by the meter numerator, using integer
                // division: 125.6 BPM with numerator 4 gives 125 / 4 = 31. It is empty when there
                // is no meter, when BPM is 0 or below, or when the result is negative.
                if (track.getMeter() != null && !(track.getBpm() <= 0.0)) {
                    final int mpm;
                    if ((mpm = (int)track.getBpm() / track.getMeter().numerator) < 0) {
                        return "";
                    }
                    return mpm;
                }
                return "";
            }
            case 21: {
                return track.getVersion();
            }
            case 22: {
                final long lastPlayed;
                // A negative timestamp shows as empty. Otherwise the long is boxed, and DateFormat
                // reads a Number as epoch milliseconds.
                if ((lastPlayed = track.getLastPlayed()) < 0L) {
                    return "";
                }
                return this.timeFormat.format(lastPlayed);
            }
            case 23: {
                return track.getComposer();
            }
            default: {
                return "";
            }
        }
    }
    
    @Override
    public void setValueAt(final Object value, final int row, final int column) {
        final Track track;
        // An edit on a row without a track changes nothing, and none of the follow-up steps run.
        if ((track = this.getTrack(row)) != null) {
            switch (column) {
                case 3: {
                    track.setArtist((String)value);
                    break;
                }
                case 4: {
                    track.setTitle((String)value);
                    break;
                }
                case 5: {
                    // BPM is handed over as the editor's text, so the value must be a String here,
                    // as for the other text columns.
                    track.setBpm((String)value);
                    break;
                }
                case 9: {
                    track.setGenre((String)value);
                    break;
                }
                case 10: {
                    track.setAlbum((String)value);
                    break;
                }
                case 11: {
                    track.setTrackNumber((String)value);
                    break;
                }
                case 12: {
                    // Casting the Object to int unboxes an Integer; any other value type throws
                    // ClassCastException.
                    track.setRating((int)value);
                    break;
                }
                case 13: {
                    track.setComments((String)value);
                    break;
                }
                case 14: {
                    track.setYear((String)value);
                    break;
                }
                case 18: {
                    // The meter column's editor must supply a MeterEnum value.
                    track.setMeter((MeterEnum)value);
                    break;
                }
                case 19: {
                    track.setDanceStyle((String)value);
                    break;
                }
                case 23: {
                    track.setComposer((String)value);
                    break;
                }
            }
            // These steps run after every edit that reaches here, including columns with no case
            // above. When the rename preference is set, the file is renamed from the pattern,
            // artist, title and filename.
            if (SystemPreferences.getInstance().fa_getRenameFilesToArtistMinusTitle()) {
                FileRenamer.rename(track, FileRenamer.buildName(SystemPreferences.getInstance().fa_getRenamePattern(), track.getArtist(), track.getTitle(), track.getFilename()), true);
            }
            // The archive is updated before the optional tag write and before the event check
            // below.
            this.trackManager.updateTrack(track);
            if (SystemPreferences.getInstance().isSaveMetaInformationToFile()) {
                TagManager.getInstance().writeTags(track, true);
            }
            // The event with type 31 carrying the track is dispatched only when the archive
            // contains the track.
            if (FileArchive.getInstance().contains(track)) {
                final PlayerEvent playerEvent;
                (playerEvent = new PlayerEvent(31)).track = track;
                CommandBus.getInstance().dispatch(playerEvent);
            }
        }
    }
    
    private void saveFile(final File file, final boolean selected, final boolean append) {
        try {
            // the storage call declares no IOException; this keeps the handler below
            if (false) {
                throw (IOException) null;
            }
            this.storage.saveTo(file, selected);
        }
        catch (IOException e) {
            this.logger.log(Level.WARNING, "", e);
        }
    }
    
    public final void moveTrack(final Track track, final int destinationIndex) {
        this.storage.moveTrack(track, destinationIndex);
        // The selection is read after the storage move but before the event fires, so it can be
        // reapplied afterwards.
        final int[] selectedIndexes = this.table.getSelectedRows();
        this.fireTrackMoved(track, destinationIndex);
        if (selectedIndexes.length > 0) {
            // The old selection comes back as one interval from its first to its last row, so a
            // selection of rows 2 and 5 becomes 2 to 5.
            this.table.getSelectionModel().setSelectionInterval(selectedIndexes[0], selectedIndexes[selectedIndexes.length - 1]);
        }
    }
    
    public final void appendTrack(final Track track) {
        this.storage.add(track);
        // The track's new row is looked up in rows after the add; -1 makes fireTrackMoved fall
        // back to a full refresh.
        this.fireTrackMoved(track, this.indexOfTrack(track));
    }
    
    public final void removeInvalidIndices(final ArrayList items) {
        // An empty list returns at once, without touching the storage or firing an event.
        if (items.size() <= 0) {
            return;
        }
        final ArrayList tracks = new ArrayList(items.size());
        final ArrayList selectedIndexes = new ArrayList(items.size());
        int startIndex = -1;
        for (final Track3 item : (ArrayList<Track3>)items) {
            final Track track;
            if (item instanceof Track) {
                track = (Track)item;
            }
            else {
                // Items that are not already Track are wrapped with Track.from before being added
                // to the storage.
                track = Track.from(item);
            }
            this.storage.add(track);
            if (startIndex == -1) {
                // Only the first added track is looked up; later ones are assumed to follow it, so
                // three items whose first lands at 7 are reported at 7, 8 and 9.
                startIndex = this.indexOfTrack(track);
            }
            selectedIndexes.add(startIndex);
            tracks.add(track);
            ++startIndex;
        }
        this.fireTracksInserted(tracks, selectedIndexes);
    }
    
    /**
     * The tracks are moved to consecutive rows starting at row: for row 2 and tracks [x, y], x
     * goes to 2 and y to 3. Reported indexes count up from where the first one is found.
     */
    public final void insertRows(final ArrayList items, final int row) {
        final ArrayList insertedSongs = new ArrayList(this.rows.size());
        final ArrayList tracks = new ArrayList(this.rows.size());
        int destinationIndex = row;
        int startIndex = -1;
        for (final Track track : (ArrayList<Track>)items) {
            this.storage.moveTrack(track, destinationIndex);
            if (startIndex == -1) {
                startIndex = this.indexOfTrack(track);
            }
            insertedSongs.add(startIndex);
            tracks.add(track);
            ++startIndex;
            ++destinationIndex;
        }
        // The selection is read after all the moves and reapplied after the insert event, again as
        // one interval from its first to its last row.
        final int[] selectedIndexes = this.table.getSelectedRows();
        this.fireTracksInserted(tracks, insertedSongs);
        if (selectedIndexes.length > 0) {
            this.table.getSelectionModel().setSelectionInterval(selectedIndexes[0], selectedIndexes[selectedIndexes.length - 1]);
        }
    }
    
    @Override
    public int indexOfTrack(final Track track) {
        // List.indexOf uses Track.equals, so what counts as the same track follows the equality
        // Track defines.
        return this.rows.indexOf(track);
    }
    
    @Override
    public void addTrack(Track3 track) {
        if (track == null) {
            return;
        }
        if (track instanceof Track) {
            track = Track3.copyOf(track);
        }
        try {
            final int index;
            if ((index = this.rows.indexOf(track)) != -1) {
                final Track row;
                (row = (Track)this.rows.get(index)).copyFrom(track);
                this.rows.set(index, row);
                final ArrayList changedTracks;
                (changedTracks = new ArrayList(1)).add(row);
                final HashMap changedIndexes;
                (changedIndexes = new HashMap()).put(index, index);
                this.table.repaint();
            }
        }
        catch (Exception e) {
            this.logger.log(Level.WARNING, "", e);
        }
    }
    
    @Override
    public void fireTableDataChanged() {
        // rows is reloaded before listeners are told, so every full refresh, including update and
        // the fallbacks below, shows the storage's current tracks.
        this.rows = this.storage.getTracks();
        super.fireTableDataChanged();
    }
    
    public FileArchive getTrackManager() {
        return FileArchive.getInstance();
    }
    
    /**
     * Uses the same Track3 copying as addTrack before the lookup.
     */
    private final int indexOfRow(Track3 track) {
        if (track instanceof Track) {
            track = Track3.copyOf(track);
        }
        return this.rows.indexOf(track);
    }
    
    /**
     * The map links the track's own getIndex value to the target row. No event fires when the
     * storage rejects the insert.
     */
    public final boolean insertTrack(final Track track, final int index) {
        final HashMap changedIndexes = new HashMap();
        changedIndexes.put(track.getIndex(), index);
        final ArrayList movedTracks = new ArrayList(1);
        movedTracks.add(track);
        boolean insertSuccess;
        if (insertSuccess = this.storage.insert(track, index)) {
            this.fireTracksMoved(movedTracks, changedIndexes);
        }
        return insertSuccess;
    }
    
    public final void moveRow(final int from, final int to) {
        // The track is read before the move, because afterwards row from may hold a different
        // track.
        final Track track = this.getTrack(from);
        this.storage.move(from, to);
        final HashMap changedIndexes;
        (changedIndexes = new HashMap()).put(from, to);
        final ArrayList movedTracks;
        (movedTracks = new ArrayList(1)).add(track);
        this.fireTracksMoved(movedTracks, changedIndexes);
    }
    
    /**
     * Null items are skipped and not counted: [a, null, b] at 5 maps a to 5 and b to 6. The
     * storage receives only the non-null tracks.
     */
    public final boolean insertTracks(final ArrayList items, final int startingAt) {
        final HashMap orderChange = new HashMap();
        final ArrayList tracks = new ArrayList(items.size());
        int i = 0;
        for (final Track track : (ArrayList<Track>)items) {
            if (track != null) {
                orderChange.put(track.getIndex(), startingAt + i);
                tracks.add(track);
                i++;
            }
        }
        boolean insertSuccess;
        if (insertSuccess = this.storage.insertAll(tracks, startingAt)) {
            this.fireTracksMoved(tracks, orderChange);
        }
        return insertSuccess;
    }
    
    // looks the track up with the equality mode temporarily reset to 0
    private final int indexOfIdenticalTrack(final Track track) {
        final int oldWeight = Track.identityMode;
        Track.identityMode = 0;
        final int indexOf = this.rows.indexOf(track);
        Track.identityMode = oldWeight;
        return indexOf;
    }
    
    @Override
    public Track getTrack(final int row) {
        // Any row outside 0..size-1, negative ones included, gives null instead of an exception.
        if (row < 0 || row >= this.rows.size()) {
            return null;
        }
        return (Track)this.rows.get(row);
    }
    
    public final void removeTrack(final Track track) {
        final ArrayList removedIndexes;
        (removedIndexes = new ArrayList()).add(this.indexOfTrack(track));
        this.storage.remove(track);
        // The whole rows list is passed as the tracks of the event, together with the single
        // removed index.
        this.fireTracksRemoved(this.rows, removedIndexes);
    }
    
    public final void removeRows(final ArrayList tracks) {
        // Indexes are computed before the storage changes: the first track's row, then consecutive
        // values, so three tracks with the first at 4 give [4, 5, 6].
        final ArrayList changedIndexes = new ArrayList(this.rows.size());
        int startIndex = -1;
        for (final Track track : (ArrayList<Track>)tracks) {
            if (startIndex == -1) {
                startIndex = indexOfTrack(track);
            }
            changedIndexes.add(startIndex);
            ++startIndex;
        }
        // When as many tracks are removed as the storage holds, a single clear replaces removing
        // them one by one.
        if (tracks.size() == this.storage.getTrackCount()) {
            this.storage.clear();
        }
        else {
            for (final Track track : (ArrayList<Track>)tracks) {
                this.storage.remove(track);
            }
        }
        this.fireTracksRemoved(tracks, changedIndexes);
    }
    
    /**
     * Builds the same consecutive index list as the first loop in removeRows.
     */
    private final ArrayList indexesFor(final ArrayList tracks) {
        final ArrayList changedIndexes = new ArrayList(this.rows.size());
        int startIndex = -1;
        for (final Track track : (ArrayList<Track>)tracks) {
            if (startIndex == -1) {
                startIndex = this.indexOfTrack(track);
            }
            changedIndexes.add(startIndex);
            ++startIndex;
        }
        return changedIndexes;
    }
    
    private final int trimRows(final int max) {
        final ArrayList playList;
        for (playList = this.storage.getTracks(); playList.size() > max; playList.remove(playList.size() - 1)) {}
        long lengthInMS = 0L;
        if (playList.size() != 0) {
            for (final Track current : (ArrayList<Track>)playList) {
                lengthInMS += current.getLengthMillis();
            }
        }
        final Date date = new Date(lengthInMS);
        final SimpleDateFormat sdf;
        (sdf = new SimpleDateFormat("HH:mm:ss")).setTimeZone(TimeZone.getTimeZone("GMT"));
        sdf.format(date);
        return max;
    }
    
    public final void clearAll() {
        // The last row of the range is read before clear and reset run.
        final int count = this.storage.getTrackCount();
        this.storage.clear();
        this.storage.reset();
        // Math.max keeps the range valid for an empty list: 0 rows gives 0..0, 5 rows gives 0..4.
        this.fireTableRowsDeleted(0, Math.max(0, count - 1));
    }
    
    @Override
    public void fireTableRowsDeleted(final int firstRow, final int lastRow) {
        // Reports the whole range as one TableChangeEvent, with the same trailing -1, -1 arguments
        // the other events here use.
        final TableChangeEvent event = new TableChangeEvent(this, firstRow, lastRow, -1, -1);
        this.fireTableChanged(event);
    }

    // ----- the names the track tables call the members above by -----

    /** Same as {@link #indexOfTrack(Track)}: the model row of the track, or -1. */
    public final int indexOf(final Track track) {
        return this.indexOfTrack(track);
    }

    /** Same as {@link #getTrack(int)}: the track of a model row. */
    public final Track getTrackAt(final int row) {
        return this.getTrack(row);
    }

    /** Same as {@link #getRows()}: the tracks shown, in model order. */
    public final ArrayList getTracks() {
        return this.getRows();
    }

    /** Same as {@link #getHeaderModel()}: the playlist the rows come from. */
    public final PlaylistStorage getPlaylist() {
        return this.getHeaderModel();
    }

    /** Same as {@link #removeRows(ArrayList)}. */
    public final void removeTracks(final ArrayList tracks) {
        this.removeRows(tracks);
    }

    /**
     * Puts new tracks (library files are wrapped) into the list from the row on, at the end for
     * -1: one insert event. (insertTracks reorders tracks that already have a list.)
     */
    public final boolean insertFiles(final ArrayList items, final int startingAt) {
        final ArrayList tracks = new ArrayList(items.size());
        for (final Object item : items) {
            if (item != null) {
                // Items that are not Track are wrapped with Track.from; null items are dropped.
                tracks.add(item instanceof Track ? item : Track.from((Track3) item));
            }
        }
        final int count = this.storage.getTrackCount();
        // A negative position, or one past the end, means appending: with 10 tracks, 12 and -1
        // both become 10.
        final int at = (startingAt < 0 || startingAt > count) ? count : startingAt;
        // Fails without any event when nothing is left to insert or when the storage refuses the
        // insert.
        if (tracks.isEmpty() || !this.storage.insertAll(tracks, at)) {
            return false;
        }
        final ArrayList indexes = new ArrayList(tracks.size());
        // New rows are reported as consecutive from the insert point: 2 tracks at 3 give [3, 4].
        for (int i = 0; i < tracks.size(); i++) {
            indexes.add(at + i);
        }
        // rows is reloaded before the insert event so the table finds the new tracks when it asks
        // for their rows.
        this.rows = this.storage.getTracks();
        this.fireTracksInserted(tracks, indexes);
        return true;
    }

    /** Same as {@link #insertTrack(Track, int)}: puts the track at the model row. */
    public final boolean setTrackRow(final Track track, final int index) {
        return this.insertTrack(track, index);
    }

    /** Same as {@link #clearAll()}. */
    public final void clearTracks() {
        this.clearAll();
    }

    /** Reads the rows from the playlist again and redraws the table. */
    public final void reload() {
        this.fireTableDataChanged();
    }

    /** Same as {@link #moveRow(int, int)}: moves the track of model row from to model row to. */
    public final void moveTrack(final int from, final int to) {
        this.moveRow(from, to);
    }

    // ----- change events (TableChangeEvent; see TrackTableModel) -----

    /** One track came to the given row: an insert event for that row. */
    private void fireTrackMoved(final Track track, final int index) {
        // A negative row means the track's position is unknown, so the table is fully reloaded
        // instead.
        if (index < 0) {
            this.fireTableDataChanged();
            return;
        }
        this.insertRow(track, index);
    }

    /** The tracks came to the rows given in the same order: one insert event. */
    private void fireTracksInserted(final ArrayList tracks, final ArrayList indexes) {
        this.updateRows(tracks, indexes); // TrackTableModel: updateRows fires INSERT, insertRows DELETE
    }

    /** Tells the table the tracks were put in at these rows (AddFilesTask, once its worker is done). */
    public final void tracksInserted(final ArrayList tracks, final ArrayList indexes) {
        fireTracksInserted(tracks, indexes);
    }

    /** The tracks moved; the map holds old row to new row: one update event. */
    private void fireTracksMoved(final ArrayList tracks, final HashMap changedIndexes) {
        // With no old-to-new mapping, there is nothing to report precisely, so the table is fully
        // reloaded.
        if (changedIndexes.isEmpty()) {
            this.fireTableDataChanged();
            return;
        }
        this.updateCells(tracks, changedIndexes);
    }

    /** The tracks were taken from the rows given: one delete event. */
    private void fireTracksRemoved(final ArrayList tracks, final ArrayList indexes) {
        // Only the first index is checked; if there is none or it is negative, the table is fully
        // reloaded instead of given a delete event.
        if (indexes.isEmpty() || ((Integer) indexes.get(0)).intValue() < 0) {
            this.fireTableDataChanged();
            return;
        }
        this.fireTableChanged(new TableChangeEvent(this, tracks, indexes, -1, -1));
    }
}
