/*
 * Builds a SearchableTable over a TrackTableModel2 for one SelectionResult. It allows multiple
 * selection ranges, a column control and sorting, widens the title column, pins the length column,
 * and gives each column its own TrackCellRenderer.
 */
package solvato;

import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class TrackTable2 extends SearchableTable {
	private SelectionResult library;
	private TrackTableModel2 model;
	private RowPatternFilter filter;
	
	public TrackTable2(SelectionResult sr) {
		super();
		model = new TrackTableModel2(sr);
		setModel(model);
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		setColumnControlVisible(true);
		setSortable(true);
		TableColumnModel columnModel = getColumnModel();
		// sets widths for length and title column
		columnModel.getColumn(TrackColumn.TITLE.index).setPreferredWidth(140);
		// Equal min and max widths hold the length column at 50 pixels.
		columnModel.getColumn(TrackColumn.LENGTH.index).setMinWidth(50);
		columnModel.getColumn(TrackColumn.LENGTH.index).setMaxWidth(50);
		
		for (int i = 0; i < getColumnCount(); i++) {
			// Looks the column up by its header text, so headers must be distinct. Right after
			// setModel, view and model indices are the same.
			final TableColumn column = getColumn(getColumnName(i));
			TrackCellRenderer renderer = new TrackCellRenderer(this, i);
			column.setCellRenderer(renderer);
		}
	}
	
	
	public final TrackTableModel2 getTrackModel() {
		return model;
	}


	@Override
	public final AbstractTableModel getTableModel() {
		return model;
	}
}
