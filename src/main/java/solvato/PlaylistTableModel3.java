package solvato;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Playlist table model.
 * 
 */
public final class PlaylistTableModel3 extends AbstractTableModel {

// ------------------------------------------------------------------------
// Private members
// ------------------------------------------------------------------------
	
	/** column number constants. */
	private static int COLUMN_NUMBER  = 0;
	private static int COLUMN_TITLE   = 1;
	private static int COLUMN_LENGTH  = 2;
	private static int EXTRA_VALUE    = 4;
	
	/** An unused playlist reference. */
	private PlayListTable unusedResources;
	
	/** Used to access text values in the current locale. */
	private TextResources labels;
	
	/** The items model. */
	private ArrayList rows;
	
	/** Comparators to do the actual sorting.*/
	private Comparator titleComparator;
	private Comparator lengthComparator;
	private Comparator numberComparator;
	
	/** Main sort comparator. */
	Comparator sortComparator = numberComparator;
	
	/** Comparator applying the sort direction. */
	private Comparator directionComparator;
	
	/** Sorting direction.*/
	boolean ascending = true;
	
	/** The table header. */
	private JTableHeader header;
	
	/** Currently sorted column.*/
	int sortedColumn = 1;
	
	/** The owner component.*/
	private OpenCdDialog owner;
	
	/** Table column labels. */
	private String    numberColumnName;
	private String    titleColumnName;
	private String    lengthColumnName;
	
// ------------------------------------------------------------------------
// ------------------------------------------------------------------------	
	
	/**
	 * Instantiates a new table model.
	 * 
	 * @param owner the owner component.
	 * @param list the list.
	 */
	public PlaylistTableModel3(final OpenCdDialog owner, final PlayListTable list) {
		super();
		
		this.owner = owner;
		
		// get last used language settings
		labels = ConfigLookup.getInstance();
		
		// get column labels
		reloadLabels();
		
		// create comparators
		createComparators();
		
		// Reads the owner's current disc into rows, so getRowCount works right after construction.
		fireTableDataChanged();
	}
	
	/**
	 * Reloads the labels for the column names.
	 *
	 */
	private void reloadLabels() {
		//get titles
		numberColumnName = labels.getNormalizedText("soundplayer/playlist/jlabel[@id='col_nr']");
		titleColumnName = labels.getNormalizedText("soundplayer/playlist/jlabel[@id='col_title']");
		lengthColumnName = labels.getNormalizedText("soundplayer/playlist/jlabel[@id='col_length']");
	}
	
	/**
	 * Creates new comparator objects.
	 *
	 */
	private void createComparators() {
		
		// create comparators
		directionComparator = new DirectionalComparator(this);
		// The direction comparator reads sortComparator and ascending on each comparison, so these
		// fields can change after it is built.
		numberComparator = new NumberComparator(this);
		titleComparator = new TitleComparator(this);
		lengthComparator = new LengthComparator(this);
		
		// set initial sort comparator
		sortComparator = numberComparator;
	}
	
	/**
	 * Sorts row items.
	 *
	 */
	private void sortRows() {
		// Sorts in place. rows is the disc's own track list, so this reorders cd.tracks itself.
		// Equal elements keep their order because Collections.sort is stable.
		Collections.sort(rows, directionComparator);
	}
	
// ------------------------------------------------------------------------
// Overrides/Implements
// ------------------------------------------------------------------------
	
	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
	 */
	@Override
	public final Class getColumnClass(final int columnIndex) {
		switch (columnIndex) {
			case 0: return String.class;
			case 1: return String.class;
			case 2: return String.class;
			default: return String.class;
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getColumnCount()
	 */
	@Override
	public final int getColumnCount() {
		return 3;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
	 */
	@Override
	public final String getColumnName(final int columnIndex) {
		switch (columnIndex) {
			case 0: return numberColumnName;
			case 1: return titleColumnName;
			case 2: return lengthColumnName;
			default: return "";
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	@Override
	public final int getRowCount() {
		return rows.size();
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	@Override
	public final Object getValueAt(final int rowIndex, final int columnIndex) {
		final FlaggedSection t = getTrack(rowIndex);
		switch (columnIndex) {
			case 0: return t.getNumberText();
			case 1: return t.getTitle();
			case 2: return t.getLengthText();
			default: return "";
		}
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#isCellEditable(int, int)
	 */
	@Override
	public final boolean isCellEditable(final int rowIndex, final int columnIndex) {
		return false;
	}

// ------------------------------------------------------------------------
// Other methods
// ------------------------------------------------------------------------
	
	/**
	 * Gets the track.
	 * 
	 * @param index the index.
	 * @return the track.
	 */
	public final FlaggedSection getTrack(final int index) {
		
		// An index past the end returns null instead of throwing. A negative index still throws
		// from ArrayList.get.
		if (index < rows.size()) {
			return (FlaggedSection) rows.get(index);
		}
		else {
			return null;
		}
	}
	
	/**
	 * Gets the index.
	 * 
	 * @param track the track.
	 * @return the index.
	 */
	private int indexOf(final FlaggedSection track) {
		return rows.indexOf(track);
	}
	
	/**
	 * Sets the current sort column.
	 * 
	 * @param column the column to sort.
	 */
	public final void setSortColumn(final TableColumn column) {
		
	    if (column != null) {
	        // The sort column is set and the data reloaded before the comparator changes, so that
	        // reload still sorts with the previous comparator.
	        sortedColumn = column.getModelIndex();
	        fireTableDataChanged();
	        if (header != null) {
	            header.repaint();
	        }
	    }
	    else {
	        // -1 matches no model column, so the header renderer draws no arrow.
	        sortedColumn = -1;
	        fireTableDataChanged();
	        if (header != null) {
	            header.repaint();
	        }
	    }
		
		if (column == null) {
			return;
		}
		
		// Every click flips the direction, even when switching columns. Starting from ascending,
		// the first click sorts descending.
		switch (column.getModelIndex()) {
			case 0: sortComparator = numberComparator;
					ascending = !ascending;
					break;
					
			case 1: sortComparator = titleComparator;
					ascending = !ascending;
					break;
					
			case 2: sortComparator = lengthComparator;
					ascending = !ascending;
					break;
		}
		
		// Second sort, now with the new comparator and direction.
		sortRows();
		fireTableDataChanged();
	}
	
	/**
	 * Installs a custom header renderer to draw the
	 * sort symbols into the table column headers.
	 * 
	 * @param header the header of the table.
	 */
	public final void installHeaderRenderer(final JTableHeader header) {
	    TableCellRenderer renderer;
	    
		// Unwraps the sort renderer from the previously installed header, so reinstalling does not
		// stack a second wrapper.
		if (this.header != null) {
			if ((renderer=this.header.getDefaultRenderer()) 
			instanceof 
			SortHeaderRenderer) {
				this.header.setDefaultRenderer(
				    ((SortHeaderRenderer) renderer).delegate);
			}
		}
		
		this.header = header;
		
		if (this.header != null) {
			// Wraps whatever renderer the new header had and keeps it as the delegate that draws
			// the label text.
			this.header.setDefaultRenderer(new SortHeaderRenderer(this, 
					this.header.getDefaultRenderer()));
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#fireTableDataChanged()
	 */
	@Override
	public final void fireTableDataChanged() {
	    // With no disc or no track list, rows becomes an empty list and listeners are not
	    // notified.
	    final CddbDisc cd = owner.getCurrentCd();
	    
	    if (cd == null) {
	        rows = new ArrayList();
	        return;
	    }
	    
		// get the tracks of the current cd
		rows = cd.tracks;
		
		if (rows == null) {
		    rows = new ArrayList();
		    return;
		}
		
		// make sure track are correctly sorted
		sortRows();
		
		// Listeners are told only after sorting, so the table never paints the rows in their old
		// order.
		super.fireTableDataChanged();
	}
	
	/**
	 * Creates a list of sample tracks.
	 * 
	 * @return a list of sample tracks.
	 */
	private static ArrayList createSampleTracks() {
	    
	    // Builds three tracks titled Track1, Track2 and Track3.
	    ArrayList list = new ArrayList();
	    
	    FlaggedSection t1 = new FlaggedSection();
	    t1.setAlbum("Track1");
	    
	    FlaggedSection t2 = new FlaggedSection();
	    t2.setAlbum("Track2");
	    
	    FlaggedSection t3 = new FlaggedSection();
	    t3.setAlbum("Track3");
	    
	    list.add(t1);
	    list.add(t2);
	    list.add(t3);
	    
	    return list;
	}
}
