package solvato;

import com.solvato.id3.MeterEnum;
import com.solvato.preferences.SystemPreferences;

import java.awt.image.BufferedImage;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Observable;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Table model providing the tracks of a group or the entries of the play history.
 */
public final class PlaylistTableModel2
		extends TrackTableModel
		implements PreferenceChangeListener, Repaintable
{
	/**
	 * Model column indices. isCellEditable compares against these, so each must match its case in
	 * getColumnName, getValueAt and setValueAt.
	 */
	private static int colIndex0 = 0; // previewPlayer
	private static int colIndex1 = 1; // numbers
	private static int colIndex2 = 2; // date
	private static int colIndex3 = 3; // artist
	private static int colIndex4 = 4; // title
	private static int colIndex5 = 5; // filename
	private static int colIndex6 = 6; // bpm
	private static int colIndex7 = 7; // length
	private static int colIndex8 = 8; // rating
	private static int colIndex9 = 9; // hits
	private static int colIndex10 = 10; // genre
	private static int colIndex11 = 11; // album
	private static int colIndex12 = 12; // year
	private static int colIndex13 = 13; // comments
	private static int colIndex14 = 14; // track
	private static int colIndex15 = 15; // bitrate
	private static int colIndex16 = 16; // Playback Gain
	private static int colIndex17 = 17; // MediaType equivalent for wmp-module
	private static int colIndex18 = 18; // meter
	private static int colIndex19 = 19; // dance style
	private static int colIndex20 = 20; // mpm
	private static int colIndex21 = 21; // version
	private static int colIndex22 = 22; // last played
	private static int colIndex23 = 23; // composer
	private static int colIndex24 = 24; // cover
	
	private static String unusedTitle;
	
	private ConfigResolver xmlConfig;
	
	private Logger logger = Logger.getLogger(getClass().getName());
	
	protected FileArchive fileArchive;
	protected ArrayList tracks;
	private TrackTable viewTable;
	private JTableHeader tableHeader;
	
	HashMap rowCache;
	private ArrayList historyRows;
	
	private boolean showingPlaylist = true;
	
	private int unusedCount;
	
	private DateFormat dateFormat;
	
	Thread loadThread;
	private boolean useViewCaching;
	
	private SystemPreferences preferences;
	
	/**
	 * Formats the last-played column using the locale held by SystemPreferences when this model is
	 * created, with short date and short time.
	 */
	private DateFormat dateTimeFormatter = SimpleDateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, SystemPreferences.getInstance().getLocale());
	
    private ThumbnailLoader tableHelper;
	
	public static String numberColumnTitle;
	public static String artistColumnTitle;
	
	public static String titleColumnTitle;
	public static String filenameColumnTitle;
	public static String bpmColumnTitle;
	public static String lengthColumnTitle;
	public static String ratingColumnTitle;
	public static String hitsColumnTitle;
	public static String genreColumnTitle;
	public static String albumColumnTitle;
	public static String yearColumnTitle;
	public static String commentsColumnTitle;
	public static String trackColumnTitle;
	public static String bitrateColumnTitle;
	public static String dateColumnTitle;
	public static String replayGainColumnTitle;
	public static String mediaTypeColumnTitle;
	public static String meterColumnTitle;
	public static String danceStyleColumnTitle;
	public static String mpmColumnTitle;
	public static String versionColumnTitle;
	public static String lastPlayedColumnTitle;
	private static String coverColumnTitle;
	private static String previewColumnTitle;
	public static String composerColumnTitle;
	
	/**
	 * Column titles are resolved once, when the class loads, and shared by every instance of this
	 * model.
	 */
	static
	{
		ConfigResolver resolver = ConfigResolver.getInstance();
		unusedTitle = resolver.getText("filearchive/tree/systemgroups/jlabel[@id='empty']/text");
		
		previewColumnTitle = resolver.getText("soundplayer/playlist/jlabel[@id='col_previewplayer']");
		numberColumnTitle = resolver.getText("soundplayer/playlist/jlabel[@id='col_nr']");
		artistColumnTitle = resolver.getText("soundplayer/playlist/jlabel[@id='col_artist']");
		titleColumnTitle = resolver.getText("soundplayer/playlist/jlabel[@id='col_title']");
		bpmColumnTitle = resolver.getText("soundplayer/playlist/jlabel[@id='col_bpm']");
		lengthColumnTitle = resolver.getText("soundplayer/playlist/jlabel[@id='col_length']");
		ratingColumnTitle = resolver.getText("soundplayer/playlist/jlabel[@id='col_rating']");
		hitsColumnTitle = resolver.getText("soundplayer/playlist/jlabel[@id='col_hits']");
		filenameColumnTitle = resolver.getText("soundplayer/playlist/jlabel[@id='col_filename']");
		genreColumnTitle = resolver.getText("soundplayer/playlist/jlabel[@id='col_genre']");
		albumColumnTitle = resolver.getText("soundplayer/playlist/jlabel[@id='col_album']");
		yearColumnTitle = resolver.getText("soundplayer/playlist/jlabel[@id='col_year']");
		commentsColumnTitle = resolver.getText("soundplayer/playlist/jlabel[@id='col_comments']");
		trackColumnTitle = resolver.getText("soundplayer/playlist/jlabel[@id='col_track']");
		bitrateColumnTitle = resolver.getText("soundplayer/playlist/jlabel[@id='col_bitrate']");
		dateColumnTitle = resolver.getText("soundplayer/playlist/jlabel[@id='col_date']");
	    replayGainColumnTitle = resolver.getText("soundplayer/playlist/jlabel[@id='col_replaygain']");
	    mediaTypeColumnTitle = resolver.getText("soundplayer/playlist/jlabel[@id='col_mediatype']");
	    meterColumnTitle = resolver.getText("soundplayer/playlist/jlabel[@id='col_meter']");
	    danceStyleColumnTitle = resolver.getText("soundplayer/playlist/jlabel[@id='col_dancestyle']");
	    mpmColumnTitle = resolver.getText("soundplayer/playlist/jlabel[@id='col_mpm']");
	    versionColumnTitle = resolver.getText("soundplayer/playlist/jlabel[@id='col_version']");
	    lastPlayedColumnTitle = resolver.getText("soundplayer/playlist/jlabel[@id='col_lastplayed']");
	    coverColumnTitle = resolver.getText("soundplayer/playlist/jlabel[@id='col_cover']");
	    composerColumnTitle = resolver.getText("soundplayer/playlist/jlabel[@id='col_composer']");
	}
	
	/**
	 * Creates a file listing table model.
	 * 
	 * @param fileArchive The file archive providing the rows for this component.
	 */
	public PlaylistTableModel2(FileArchive fileArchive)
	{
		ComponentFactory.initialize();
		
		this.fileArchive = fileArchive;
		
		dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
		preferences = SystemPreferences.getInstance();
		// The flag is read after registering, so a change arriving between the two steps is still
		// picked up through preferenceChange.
		preferences.addPreferencesChangeListener(this);
		useViewCaching = preferences.isUseFAViewCaching();
	}

	private boolean getUseViewCaching()
	{
		return useViewCaching;
	}
	
	public final void setUseViewCaching(boolean value)
	{
		useViewCaching = value;
	}
	
	public final void setViewTable(TrackTable table)
	{
		viewTable = table;
	}
	
    @Override
    public final void preferenceChange(PreferenceChangeEvent evt)
    {
		// Cached row lists were counted with the old group-and-subgroups setting. They are dropped
		// so that loadRowsCached reloads them.
		if (evt.getKey().equals("fa.use_view_caching"))
		{
			useViewCaching = preferences.isUseFAViewCaching();
		}
		else if (evt.getKey().equals("fa.group_and_subgroups"))
		{
            clearCache();
		}
	}
    
	/**
	 * Gets the number of rows of the component.
	 * 
	 * @return The actual row count.
	 */
	@Override
	public final int getRowCount()
	{
		// A missing list counts as zero rows. Which list counts depends on whether a playlist or
		// history rows are shown.
		if (showingPlaylist)
		{
			return (tracks == null) ? 0 : tracks.size();
		}
		else
		{
			return (historyRows == null) ? 0 : historyRows.size();
		}
	}
	
	/**
	 * Gets the number of columns of the component. Currently the number of columns is fixed
	 * and not variable at runtime.
	 * 
	 * @return The number of columns.
	 */
	@Override
	public final int getColumnCount()
	{
		// Views ask this model for columns 0 to 23.
		return 24;
	}
	
	/**
	 * Gets the internal column name of the component. Currently the column names are fixed,
	 * internationalizable strings which are suitable as information for the user, but not
	 * for processing in the program itself.
	 * 
	 * @param columnIndex The index of the column for which to get the internal name.
	 * @return The internal name of the column.
	 */
	@Override
	public final String getColumnName(int columnIndex)
	{
		// Index 24 yields null and any other unknown index yields an empty title.
		switch(columnIndex)
		{
		case 0:
			return previewColumnTitle;
		case 1:
			return numberColumnTitle;
		case 2:
			return dateColumnTitle;
		case 3:
			return artistColumnTitle;
		case 4:
			return titleColumnTitle;
		case 5:
			return filenameColumnTitle;
		case 6:
			return bpmColumnTitle;
		case 7:
			return lengthColumnTitle;
		case 8:
			return ratingColumnTitle;
		case 9:
			return hitsColumnTitle;
		case 10:
			return genreColumnTitle;
		case 11:
			return albumColumnTitle;
		case 12:
			return yearColumnTitle;
		case 13:
			return commentsColumnTitle;
		case 14:
			return trackColumnTitle;
		case 15:
			return bitrateColumnTitle;
		case 16:
			return replayGainColumnTitle;
		case 17:
			return mediaTypeColumnTitle;
		case 18:
			return meterColumnTitle;
		case 19:
			return danceStyleColumnTitle;
		case 20:
			return mpmColumnTitle;
		case 21:
			return versionColumnTitle;
		case 22:
			return lastPlayedColumnTitle;
		case 23:
			return composerColumnTitle;
		case 24:
			return null;
		default:
			return "";
		}
	}
	
	/**
	 * Gets the data type of the component.
	 * 
	 * @param columnIndex The index of the column for which to get the data type.
	 * @return The data type of the column specified by columnIndex.
	 */
	@Override
	public final Class getColumnClass(int columnIndex)
	{
		// The class chooses the default renderer and editor for the column. Column 1 is Long
		// because getValueAt returns either the database id or a 1-based Long position. Unlisted
		// columns are Object.
		switch(columnIndex)
		{
		case 0: // preview
			return Integer.class;
		case 1: // number
			return Long.class;
		case 8:
			return Integer.class;
		case 9:
			return Integer.class;
		case 14:
			return String.class;
		case 15:
			return Integer.class;
		case 16:
			return Double.class; // replaygain
		case 17:
			return Integer.class;
		case 23:
			return String.class;
		case 24:
			return BufferedImage.class;
		}
		return Object.class;
	}
	
	/**
	 * Determines if the component at the given coordinates is editable.
	 * 
	 * @param rowIndex The row-index of the cell to get the information for.
	 * @param columnIndex The column-index of the cell to get the information for.
	 * @return TRUE if id3-inline editing is enabled and the column may be edited.
	 */
	@Override
	public final boolean isCellEditable(int rowIndex, int columnIndex)
	{
		// determine if id3-inline editing is allowed
		if ((preferences.fa_getTableDoubleClickAction() == DoubleClickAction.ACTION_ID3_INLINE) &&
				(columnIndex != 2) && // date
				(columnIndex != colIndex0) && // previewPlayer
				(columnIndex != colIndex1) && // number
				(columnIndex != colIndex5) && // filename
				(columnIndex != colIndex7) && // length
				(columnIndex != colIndex9) && // hits
				(columnIndex != colIndex15) && // bitrate
				(columnIndex != colIndex16) && // Playback Gain
				(columnIndex != colIndex20) && // mpm
				(columnIndex != colIndex22) && // last played
				(columnIndex != colIndex24) && // cover
				(columnIndex != colIndex17))   // MediaType equivalent for wmp-module
			return true;
		// Columns outside the exclusion list stay editable only while the double-click action is
		// inline ID3 editing. With any other action, no cell is editable.
		return false;
	}
	
	/**
	 * Gets the value of the component at the specified coordinates.
	 * 
	 * @param rowIndex The row-index of the value to get.
	 * @param columnIndex The column-index of the value to get.
	 * @return The current value of the specified cell.
	 */
	@Override
	public final Object getValueAt(int rowIndex, int columnIndex)
	{
		// A negative index, or one past the end of the active list, yields null instead of
		// throwing.
		if (rowIndex < 0)
			return null;
		else
		{
			if (showingPlaylist)
			{
				if (tracks == null || rowIndex >= tracks.size())
					return null;
			}
			else
			{
				if (historyRows == null)
					return null;
				else if (rowIndex >= historyRows.size())
					return null;
			}
		}
		
		// historyEntry stays null in playlist mode. The date column relies on this and returns an
		// empty string for playlist rows.
		HistoryEntry historyEntry = null;
		Track3 file = null;
		
		if (showingPlaylist)
			file = (Track3) tracks.get(rowIndex);
		else
		{
			historyEntry = (HistoryEntry) historyRows.get(rowIndex);
			file = historyEntry.file;
		}
		
		// A row without a track, such as a history entry whose file is null, shows an empty string
		// in every column.
		if (file == null)
			return "";
		
		switch(columnIndex)
		{
		// numbers
		case 0: // preview
		{
			// Only the row the preview player has selected shows the player state. Every other row
			// shows 0.
			if (rowIndex == PreviewPlayer.getInstance().getPreviewRow())
				return PreviewPlayer.getInstance().getState();
			else
				return 0;
		}
		case 1: // number
		{
			// The database id is shown when known. Otherwise the 1-based view position is shown:
			// model row 5 displayed at view row 2 shows 3. History rows show their 1-based model
			// index.
			if (showingPlaylist)
			{
				Long dbId = file.getDbId();
				if (dbId != null)
					return dbId;
				else
					return viewTable.convertRowIndexToView(rowIndex)+1L;
			}
			else
				return rowIndex+1L;
		}
		// strings
		case 2: // date
		{
			if (historyEntry != null)
				return dateFormat.format(historyEntry.timestamp);
			else
				return "";
		}
		case 3: // artist
			return file.getArtist();
		case 4: // title
			return file.getTitle();
		case 5: // filename
			return String.valueOf(file.getPath());
		case 6: // bpm
			// Non-positive values leave the cell empty (null).
			if (file.getBpm() > 0)
				return file.getBpm();
			else
				return null;
		case 7: // length
			return file.getLengthText();
		case 8: // rating
			return file.getRating();
		case 9: // hits
			return file.getPlayCount();
		case 10: // genre
			return file.getGenre();
		case 11: // album
			return file.getAlbum();
		case 12: // year
			return file.getYear();
		case 13: // kommentar
			return file.getComment();
		case 14: // track/totaltracks
			return file.formatTrack();
		case 15: // bitrate
			return file.getTrackNumber();
		case 16: // Playback Gain
			return file.getReplayGain();
		case 17: // MediaType
			return file.getMediaType();
		case 18:
		{
			String meter;
			// A track without a meter makes getMeter() null, and the resulting exception is turned
			// into an empty cell.
			try{meter = file.getMeter().toString();}catch(NullPointerException e){return "";}
			if (meter != null)
				return meter;
		}
		// a meter without text falls back to the dance style
		case 19: // dance style
			String s = file.getDanceStyle();
			if(s != null)
				return s;
			else
				return "";
		case 20: // mpm
			// Requires a meter and a positive value. The value is cast to int before the integer
			// division: 128.7 with a numerator of 4 gives 128 / 4 = 32. Negative results show as
			// empty.
			if(file.getMeter() != null && !(file.getBpm() <= 0))
			{
				int mpm = (int)file.getBpm()/file.getMeter().numerator;
				if(mpm < 0)
					return "";
				return mpm;
			}
			else
			{
				return "";
			}
		case 21: // Version
			return file.getVersion();
		case 22: // LastPlayed
			long lastTimePlayed = file.getLastPlayed();
			// Negative timestamps show as empty. The long is boxed and formatted as epoch
			// milliseconds.
			if(lastTimePlayed >= 0 && dateTimeFormatter != null)
				return dateTimeFormatter.format(lastTimePlayed);
			else
				return "";
		case 23: // Composer
			return file.getComposer();
		case 24: // Picture
			return "";
		}
		return "";
	}
	
	/**
	 * Sets the value of the component at the specified coordinates.
	 * 
	 * @param value The new value of the cell.
	 * @param rowIndex The row-index of the cell.
	 * @param columnIndex The column-index of the cell.
	 */
	@Override
	public final void setValueAt(Object value, int rowIndex, int columnIndex)
	{
		Track3 file = null;
		
		// The playlist list is used only in playlist mode with a valid index. Otherwise the
		// history list is tried whenever it exists.
		if (rowIndex < 0)
			return;
		else
		{
			if (tracks != null && showingPlaylist && rowIndex >= 0 && rowIndex < tracks.size())
			{
				// An out-of-range index is only logged, and the cell stays unchanged.
				try
				{
					file = (Track3) tracks.get(rowIndex);
				}
				catch (IndexOutOfBoundsException exc)
				{
					logger.log(Level.WARNING, "", exc);
				}
			}
			else if (historyRows != null && rowIndex >= 0 && rowIndex < historyRows.size())
			{
				HistoryEntry historyEntry = (HistoryEntry) historyRows.get(rowIndex);
				if (historyEntry != null)
					file = historyEntry.file;
			}
		}
		
		if (file != null)
	    {
	        
			// The value must be a String for the text columns, an Integer for column 8 and a
			// MeterEnum for column 18. Any other type throws ClassCastException.
			switch(columnIndex)
			{
			case 2: // date
				break;
			case 3: // artist
				file.setArtist((String) value);
				break;
			case 4: // title
				file.setTitle((String) value);
				break;
			case 5: // title
				break;
			case 6: // bpm
				file.setBpmFromText((String) value);
				break;
			case 7: // length
				// laenge wird nicht per editor geaendert
				break;
			case 8: // rating
				file.setRating(((Integer) value).intValue());
				break;
			case 9: // hits
				break;
            case 10: // Genre
                file.setGenre((String) value);
                break;
            case 11: // Album
                file.setAlbum((String) value);
                break;
            case 12: // Year
                file.setYear((String) value);
                break;
            case 13: // Kommentar
                file.setComment((String) value);
                break;
            case 14: // track/totaltracks
                file.parseTrackFormat((String) value);
                break;
            case 15: // Trackangabe
            	break;
            case 16: // replaygain
            	break;
            case 18: 
            	file.setMeter((MeterEnum) value);
            	break;
            case 19: 
            	file.setDanceStyle((String) value);
            	break;
            case 20: // mpm
            	break;
            case 21: // Version
            	file.setVersion((String) value);
            	break;
            case 22: // LastPlayed
                break;
            case 23: // Composer
            	file.setComposer((String) value);
            	break;
			}
			
			// This runs after every edit, even for columns the switch ignores. The order is:
			// rename, save to the archive, write tags, then notify the player.
			if(SystemPreferences.getInstance().fa_getRenameFilesToArtistMinusTitle())
				FileRenamer.renameFile(file, FileRenamer.buildFileName(SystemPreferences.getInstance().fa_getRenamePattern(), file.getArtist(), file.getTitle(), file.getPath()), true);
			
			fileArchive.saveTrack(file);
			
			if (SystemPreferences.getInstance().isSaveMetaInformationToFile())
				TagManager.getInstance().writeTags(file, true);
			
			// notify the player of the changes done to the file
			if (FileArchive.getInstance().isProtectedFile(file))
			{
				// Only tracks the archive reports as protected are broadcast to the player.
				PlayerStateEvent state = new PlayerStateEvent(31);
				state.track = file;
				PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(state);
			}
		}
	}
	
	/**
	 * Loads the rows for the table model using the specified group-data.
	 * 
	 * @param group The group-data to use for loading the rows of the table model.
	 */
	private ArrayList loadRows(Playlist3 group)
	{
		ArrayList rows = null;
		
		// Example: 30 visible and 500 total gives 30 loaded rows plus 470 empty Track3
		// placeholders. If the total is at most the visible count, no placeholder is added.
		int viewRowCount = this.viewTable.getVisibleRowCount();
		
		// first populate the first "visible-page" - initially set the total
		// rowcount to be equal to the number of visible rows
		rows = fileArchive.loadRange(group, 0, viewRowCount);
		
		int totalRowCount = fileArchive.countFiles(group, false);
		
		// add as many dummy-rows so that the total rowcount is correct
		for (int i=0; i<totalRowCount-viewRowCount; i++)
		{
			rows.add(new Track3());
		}
		
		// Any previous loader is interrupted before a new one starts. RowLoadTask checks the flag
		// only once, before it loads.
		if (loadThread != null)
		{
			loadThread.interrupt();
		}
		
		new HeaderRefreshWorker(this);
		
		// now start loading and refreshing the remaining rows of the table-model
		// in a background thread
		loadThread = new Thread(new RowLoadTask(this, group));
		loadThread.start();
		
		return rows;
	}
	
	/** Drops the cached rows of every group, so each group's rows are read from the archive again. */
	public final void reload()
	{
		clearCache();
	}

	/** Reads the group's rows into the row cache ahead of showing it (when view caching is on). */
	public final void precalculate(Playlist3 group)
	{
		queryRows(group);
	}

	/**
	 * Clears the cache of rows for groups.
	 */
	public final boolean clearCache()
	{
		// rowCache is created lazily, so null means nothing has been cached yet. Always returns
		// true.
		if (rowCache != null)
		{
			rowCache.clear();
		}
		return true;
	}
	
	/**
	 * Adds a new track to the playlist-table.
	 */
	@Override
	public final void addTrack(Track3 track)
	{
		// A track not yet in the rows is appended; one already there has its row refreshed.
		if (track != null && tracks != null && showingPlaylist && !tracks.contains(track))
		{
			tracks.add(track);
			fireTableRowsInserted(tracks.size() - 1, tracks.size() - 1);
		}
		else
			refreshRow(track, true);
	}
	
	/**
	 * Updates the cell at the specified coordinates of rows and columns of the table.
	 */
	private void fireCellUpdate(Track3 file, int column)
	{
		if (file == null)
			return;
		
		// The row is found by equals(), and only its first match is used. Nothing is fired in
		// history mode or for a track not in the list.
		int index = 0;
		
		if (tracks != null && showingPlaylist)
		{
			index = tracks.indexOf(file);
			if (index >= 0)
				fireTableCellUpdated(index, column);
		}
	}
	
	/**
	 * Causes the row of the table which is filled with the informationa from the
	 * specified file to be refreshed.<br/>
	 * This is done by first looking for the row which contains the file, and
	 * then copying the information of the specified file into it.
	 */
	public final void refreshRow(Track3 file, boolean fireEvent)
	{
		if (file == null)
			return;
		
		try
		{
			// The matching row keeps its own instance and gets the new values copied in, so other
			// holders of that row object see the update.
			int index = -1;
			if (tracks != null && showingPlaylist)
			{
				// search the index of the row this file belongs to
				index = tracks.indexOf(file);
				if (index >= 0)
				{
					Track3 current = (Track3) tracks.get(index);
					current.copyFrom(file);
				}
			}
			else if (historyRows != null)
			{
				// search the index of the row this file belongs to
				int position = 0;
				// Only the first history entry with an equal track is updated.
				Iterator it = historyRows.iterator();
				while (it.hasNext())
				{
					HistoryEntry entry = (HistoryEntry) it.next();
					if (entry.file.equals(file))
					{
						index = position;
						break;
					}
					position++;
				}
				if (index != -1)
				{
					HistoryEntry current = (HistoryEntry) historyRows.get(index);
					current.file.copyFrom(file);
				}
			}
			else
				return;
			
			// The event goes through the overridden fireTableRowsUpdated, which checks the index
			// against the view's row count.
			if (index != -1 && fireEvent)
			{
				// update the index of the row
				fireTableRowsUpdated(index, index);
			}
		}
		catch (Exception e)
		{
			// Any failure while refreshing is logged, not rethrown.
			logger.log(Level.WARNING, "", e);
		}
	}
	
	/**
	 * Updates the specified rows of the table.<br/>
	 * <br/>Row indices beyond the row count of the view are only logged.
	 */
	@Override
	public final void fireTableRowsUpdated(int firstRow, int lastRow)
	{
		// Both indices must be below the view's row count. A -1 pair always passes this check and
		// fires a full data change.
		if (firstRow < viewTable.getRowCount() && lastRow < viewTable.getRowCount())
		{
			if (firstRow != -1 && lastRow != -1)
			{
				super.fireTableRowsUpdated(firstRow, lastRow);
			}
			else
			{
				super.fireTableDataChanged();
			}
		}
		else
		{
			logger.info("row-index out of row count! firstRow="+firstRow+" - lastrow="+lastRow);
		}
	}
	
	/**
	 * Looks for and returns the track at the specified row.
	 * 
	 * @return The track at the specified row, NULL if no track was found (eg. because rowIndex is invalid)
	 */
	public final Track3 getTrackAt(int rowIndex)
	{
		if (showingPlaylist)
		{
			// Returns null for a missing list or an out-of-range index.
			return (tracks != null && rowIndex < tracks.size() && rowIndex >= 0) ? (Track3) tracks.get(rowIndex) : null;
		}
		else
		{
			if (historyRows != null && rowIndex < historyRows.size() && rowIndex >= 0)
			{
				HistoryEntry entry = (HistoryEntry) historyRows.get(rowIndex);
				if (entry != null)
					return entry.file;
				else
					return null;
			}
			else
				return null;
		}
	}
	
	/**
	 * Tries to get a reference to the playlist file belonging to row "rowIndex".
	 * If the index is not valid then NULL is returned.
	 */
	private Track3 getTrackFromPlaylist(int rowIndex)
	{
		return (tracks != null && rowIndex < tracks.size() && rowIndex >= 0) ? (Track3) tracks.get(rowIndex) : null;
	}
	
	/**
	 * Tries to get a reference to the history file belonging to row "rowIndex".
	 * If the index is not valid OR the entry is not valid then NULL is returned.
	 */
	private Track3 getTrackFromHistory(int rowIndex)
	{
		if (historyRows != null && rowIndex < historyRows.size() && rowIndex >= 0)
		{
			HistoryEntry entry = (HistoryEntry) historyRows.get(rowIndex);
			if (entry != null)
				return entry.file;
			else
				return null;
		}
		else
			return null;
	}
	
	/**
	 * Gets all tracks of the table model.
	 */
	public final ArrayList getTracks()
	{
		// Playlist mode returns the live list itself, which may be null. History mode builds a new
		// list that skips entries without a track and is empty when there is no history.
		if (showingPlaylist)
			return tracks;
		else
		{
			ArrayList trackList = new ArrayList();
			if (historyRows == null)
				return trackList;
			else
			{
				for (Iterator it = historyRows.iterator(); it.hasNext();)
				{
					HistoryEntry entry = (HistoryEntry) it.next();
					Track3 track = entry.file;
					if (track != null)
						trackList.add(track);
				}
				return trackList;
			}
		}
	}
	
	/**
	 * Clears all rows of the table model.
	 */
	public final void clearRows()
	{
		// No event is fired here. getRowCount reports 0 from now on.
		tracks = null;
	}
	
	private void installHeaderRenderer(JTableHeader header)
	{
		// The previous header gets its original renderer back before being replaced. Calling this
		// again with the same header therefore never stacks wrappers.
		if ((tableHeader != null) && (tableHeader.getDefaultRenderer() instanceof AlignedCellRenderer2))
		{
			tableHeader.setDefaultRenderer(((AlignedCellRenderer2) tableHeader.getDefaultRenderer()).delegate);
		}
		
		tableHeader = header;
		
		if (tableHeader != null)
		{
			TableCellRenderer renderer = tableHeader.getDefaultRenderer();
			AlignedCellRenderer2 newRenderer = new AlignedCellRenderer2(this, renderer);
			tableHeader.setDefaultRenderer(newRenderer);
		}
	}

	/**
	 * Sets the data source for the table model. This initiates a reload of the table information,
	 * using the specified data as source for the new rows.<br/>
	 * <br/>The information will then be provided to the view for display purposes.
	 * 
	 * @param group The group to load the rows from.
	 */
	public final boolean setDataSource(Playlist3 group)
	{
		// -1, -1 is the position and range passed to loadData for a plain data-source change.
		return loadData(group, -1, -1);
	}
	
	public final boolean loadData(Playlist3 group, int position, int range)
	{
		boolean result = false;
		
		// A null group empties the current list in place. It returns false only when there is no
		// list at all.
		if (group == null)
		{
			if (tracks == null)
				return result;
			else
				tracks.clear();
		}
		else
		{
			// The play-history group switches to history mode with no rows.
			if (group.getItemName().equals(SystemGroup.PLAY_HISTORY.getGroupId()))
			{
				historyRows = null;
				showingPlaylist = false;
			}
			else if (group instanceof CueSnapshot)
			{
				historyRows = fileArchive.findPlayHistory(((CueSnapshot) group).getItemName());
				showingPlaylist = false;
			}
			else if (group instanceof TrackInfo)
			{
				// A search result with notes loads its group. Otherwise, all files are queried
				// only when group-and-subgroups is enabled. If neither applies, the cleared list
				// and the previous mode remain.
				if (tracks != null)
					tracks.clear();
				
				String notes = ((TrackInfo) group).getNotes();
				
				if (notes != null) // group-result
				{
					loadGroup((TrackInfo) group);
				}
				else if(preferences.fa_isShowGroupAndSubgroups())
				{
					tracks = fileArchive.getDatabase().queryFiles(null, null);
					showingPlaylist = true;
				}
				
				// Only the search-result branch fires a data change here.
				this.fireTableDataChanged();
			}
			else
			{
				ArrayList rows = loadRowsCached(group, position, range);
				
				// An interrupted thread discards its result, so an aborted load never replaces the
				// rows being shown.
				if (!Thread.currentThread().isInterrupted())
				{
					tracks = rows;
					this.showingPlaylist = true;
				}
			}
		}
		
		result = true;
		return result;
	}
	
	private void loadGroup(TrackInfo result)
	{
		tracks = fileArchive.queryFiles(result.getNotes());
		showingPlaylist = true;
	}
	
	private ArrayList queryRows(Playlist3 group)
	{
		return loadRowsCached(group, -1, -1);
	}
	
	private ArrayList loadRowsCached(Playlist3 group, int index, int range)
	{
		ArrayList newTracks = null;
		
		// Cached lists are keyed by getItemName(). Without caching, only the requested position and
		// range are queried.
		if (useViewCaching)
		{
			if (rowCache == null)
			{
				rowCache = new HashMap();
			}
			
			// A cached list is reused only outside multi-instance mode and only while its size
			// equals the current count. For example, 120 cached rows against a count of 121 causes
			// a full reload.
			if (rowCache.containsKey(group.getItemName()) && !preferences.fa_isMultiInstanceMode())
			{
				newTracks = (ArrayList) rowCache.get(group.getItemName());
				
				if (newTracks != null && newTracks.size() == fileArchive.countFiles(group, preferences.fa_isShowGroupAndSubgroups()))
				{
					return newTracks;
				}
				else
				{
					newTracks = queryAndCache(group);
				}
			}
			else
			{
				newTracks = queryAndCache(group);
			}
		}
		else
		{
			newTracks = queryRowsRange(group, index, range);
		}
		
		return newTracks;
	}
	
	private ArrayList queryAll(Playlist3 group)
	{
		return queryRowsRange(group, -1, -1);
	}
	
	private ArrayList queryRowsRange(Playlist3 group, int start, int count)
	{
		return fileArchive.loadRange(group, preferences.fa_isShowGroupAndSubgroups(), start, count);
	}
	
	private ArrayList queryAndCache(Playlist3 group)
	{
		// Requires rowCache to exist. Its only callers come after the lazy creation in
		// loadRowsCached.
		ArrayList rows;
		rows = queryRowsRange(group, -1, -1);
		rowCache.put(group.getItemName(), rows);
		return rows;
	}
	
	@Override
	public final void update(Observable o, Object arg)
	{
		// Any notification refreshes the whole table. The argument is ignored.
		this.fireTableDataChanged();
	}

	@Override
	public final synchronized void repaint()
	{
		
	}
}
