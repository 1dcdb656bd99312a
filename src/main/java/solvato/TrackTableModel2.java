/*
 * Table model whose rows are the positions in library.indices, each pointing into
 * library.selectedItems. Columns, headers and classes come from TrackColumn, and getValueAt picks
 * a track field by comparing col with each column's index.
 */
package solvato;

import javax.swing.table.AbstractTableModel;

public final class TrackTableModel2 extends AbstractTableModel {
	private SelectionResult library;
	
	private TrackTableModel2(SelectionResult sr, String[] columnNames) {
		for (int i = 0; i < columnNames.length; i++) {
			// Overwrites the shared static headers, affecting every table.
			TrackColumn.all()[i].header = columnNames[i];
		}
		library = sr;
	}

	public TrackTableModel2(SelectionResult sr) {
		library = sr;
	}
	
	public final int getColumnCount() {
		return TrackColumn.all().length;
	}

	public final int getRowCount() {
		// Null indices mean zero rows.
		return library.indices == null ? 0 : library.indices.length;
	}
	
	@Override
	public final String getColumnName(int column) {
		return TrackColumn.all()[column].header;
	}
	
	@Override
	public final Class getColumnClass(int column) {
		return TrackColumn.all()[column].type;
	}
	
	private MediaItem2 getTrack(int row) {
		return library.selectedItems.get(library.indices[row]);
	}
	
	public final Object getValueAt(int row, int col) {
		MediaItem2 track = library.selectedItems.get(library.indices[row]);
		
		if (TrackColumn.TITLE.index == col) {
			return track.title;
		} else if (TrackColumn.ARTIST.index == col) {
			return track.artist;
		} else if (TrackColumn.LENGTH.index == col) {
			return track.duration;
		} else if (TrackColumn.GENRE.index == col) {
			return track.album;	
		}
		// A column index outside the four known ones yields an empty string.
		return "";
	}
}
