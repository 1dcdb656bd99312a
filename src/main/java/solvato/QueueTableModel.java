/*
 * Table model for a queue whose rows come from the PlaylistStorage. Each data-changed event,
 * including an Observable update, reloads the row list from storage before notifying the table.
 * Cell values come from the Track at the row; of the 14 columns, 1, 2, 7 and 8 carry no data, and
 * only the rating in column 12 can be edited. Adding a track only refreshes a row that already
 * holds an equal track and never appends one.
 */
package solvato;

import java.util.ArrayList;
import java.util.Observable;
import java.util.logging.Level;

import javax.swing.table.JTableHeader;

public final class QueueTableModel extends PlaylistTableModel {

	/** The column headers of the CSV export of a playlist (Playlist2.exportCsv), in its order. */
	public static final String COLUMN_POSITION = "Position";
	public static final String COLUMN_ARTIST = "Artist";
	public static final String COLUMN_FILE_NAME = "File name";
	public static final String COLUMN_TITLE = "Title";
	public static final String COLUMN_ALBUM = "Album";
	public static final String COLUMN_COMMENT = "Comment";
	public static final String COLUMN_TEMPO = "BPM";
	public static final String COLUMN_SECONDS = "Seconds";
	public static final String COLUMN_DURATION = "Duration";
	public static final String COLUMN_ID = "ID";
	public static final String COLUMN_GENRE = "Genre";
	public static final String COLUMN_BEATS = "Beats";
	public static final String COLUMN_KEY = "Key";
	public static final String COLUMN_RATING = "Rating";
	public static final String COLUMN_TIME_SIGNATURE = "Time signature";
	public static final String COLUMN_BARS = "Bars";
	public static final String COLUMN_PATH = "Path";

	private QueueTableModel(DualSoundPlayer dualSoundPlayer, PlaylistStorage storage,
			AbstractTrackTable table) {
		super(dualSoundPlayer, storage, table);
	}

	@Override
	public final ArrayList getRows() {
		return this.rows;
	}

	@Override
	public final void setHeader(JTableHeader jTableHeader) {
		JTableHeader oldValue = header;
		header = jTableHeader;
	}

	@Override
	public final void update(Observable o, Object arg) {
		fireTableDataChanged();
	}

	@Override
	public final int getRowCount() {
		// Before the first reload from storage, the list can be null, which counts as no rows.
		if (rows == null)
		{
			return 0;
		}
		return rows.size();
	}

	@Override
	public final int getColumnCount() {
		// Columns 0 to 13; columns 1, 2, 7 and 8 get an empty name and an empty value.
		return 14;
	}

	@Override
	public final String getColumnName(int col) {
		switch (col) {
		case 0: //
			return columnNr;

		case 3: //
			return columnArtist;
		case 4: //
			return columnTitle;
		case 5: //
			return columnBpm;
		case 6: //
			return columnLength;
		case 9: //
			return columnGenre;
		case 10: //
			return columnAlbum;
		case 11: //
			return columnTrack;
		case 12: //
			return columnRating;
		case 13: //
			return columnComments;
		}
		return "";
	}

	@Override
	public final Class getColumnClass(int col) {
		// JTable picks default renderers and editors by this class: Integer for columns 0, 11 and
		// 12, Double for 5, Object otherwise.
		if ((col == 0) || (col == 12) || (col == 11)) {
			return Integer.class;
		}
		if (col == 5) {
			return Double.class;
		}
		return Object.class;
	}

	@Override
	public final boolean isCellEditable(int row, int col) {
		if (col == 12) {
			return true;
		}
		return false;
	}

	@Override
	public final Object getValueAt(int row, int col) {
		// A row out of range gives an empty string in every column.
		Track track = getTrack(row);
		if (track == null) {
			return "";
		}
		switch (col) {
		case 0:
			// The position follows the view order, so a model row sorted into the third place
			// shows 3.
			int realIndex = table.convertRowIndexToView(row) + 1;
			return realIndex;

		case 3: //
			return track.getArtist();
		case 4: //
			return track.getTitle();
		case 5: //
			return track.getBpm();
		case 6: //
			return track.getLengthText();
		case 9: //
			return track.getGenre();
		case 10: //
			return track.getAlbum();
		case 11: //
			return track.formatTrack();
		case 12: //
			return track.getRating();
		case 13: //
			return track.getComment();
		}
		return "";
	}

	@Override
	public final void setValueAt(Object aValue, int row, int col) {
		// Only column 12 is editable. Its value is stored as the rating and saved to the archive; a
		// null value or a missing row is ignored.
		if (col == 12) {
			Track o = getTrack(row);
			if ((aValue != null) && (o != null)) {
				o.setRating(((Integer) aValue).intValue());
				FileArchive.getInstance().updateTrack(o);
			}
		}
	}

	@Override
	public final void addTrack(Track3 t) {
		if (t == null) {
			return;
		}
		// A Track argument is first replaced by the result of Track3.copyOf. The matching row
		// keeps its own object, calls copyFrom with the argument, and is the only row reported as
		// updated.
		if ((t instanceof Track))
			t = Track3.copyOf(t);
		try {
			int idx = rows.indexOf(t);
			if (idx != -1) {
				Track tr = (Track) rows.get(idx);
				tr.copyFrom(t);
				rows.set(idx, tr);
				fireTableRowsUpdated(idx, idx);
			}

		} catch (Exception e) {
			// Any failure, such as a row holding something that is not a Track, is logged as a
			// warning and not rethrown.
			logger.log(Level.WARNING, "", e);
		}
	}

	@Override
	public final void fireTableDataChanged() {
		// Every data-changed event replaces the row list with the storage's current tracks.
		rows = storage.getTracks();
		super.fireTableDataChanged();
	}

	@Override
	public final Track getTrack(int row) {
		if ((row >= 0) && (row < rows.size())) {
			return (Track) rows.get(row);
		}
		return null;
	}

	@Override
	public final FileArchive getTrackManager() {
		return FileArchive.getInstance();
	}

	@Override
	public final int indexOfTrack(Track track) {
		// Matches by equals and returns -1 when the track is absent.
		return rows.indexOf(track);
	}

}
