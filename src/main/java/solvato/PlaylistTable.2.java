package solvato;

import java.awt.event.KeyEvent;

import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * Open cd table.
 * 
 */
public final class PlaylistTable extends QuickSearchTable {
    /** the table model. */
    PlaylistTableModel3 tableModel;

    /** the owner panel. */
    private OpenCdDialog panel;

    /** JTable's header. */
    JTableHeader header;

    /**
     * c'tor.
     * 
     * @param panel
     *            the owner component.
     */
    public PlaylistTable(final OpenCdDialog panel) {
        super();

        this.panel = panel;

        // The model reads the owner's current disc while it is built, so the owner must be set
        // first.
        tableModel = new PlaylistTableModel3(this.panel, null);
        setModel(tableModel);
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        ConfigLookup.getInstance();
        // Columns are looked up by their header labels. If two labels are equal, both lookups
        // return the first such column.
        final String numberColumnName = getColumnName(0);
        final String titleColumnName = getColumnName(1);
        final String lengthColumnName = getColumnName(2);
        final TableColumn numberColumn = getColumn(numberColumnName);
        final TableColumn titleColumn = getColumn(titleColumnName);
        final TableColumn lengthColumn = getColumn(lengthColumnName);

        // size columns
        PercentLayout.resizeColumn(numberColumn, 25, 50, 25);
        PercentLayout.resizeColumn(lengthColumn, 50, 70, 50);

        // setup header
        header = getTableHeader();
        // Users may drag columns. The sort listener and header renderer map view columns back to
        // model indexes.
        header.setReorderingAllowed(true);
        
        header.addMouseListener(new HeaderSortListener(this));

        // install sort header renderer on column header
        tableModel.installHeaderRenderer(header);
        
        // Key bindings
        PacketHeader.bindKey(this, KeyEvent.VK_ENTER);
    }

    /**
     * Refreshes the table data and selects all rows.
     */
    public final void configure() {
        // Re-reads and re-sorts the owner's current disc before selecting every row, so all tracks
        // start selected.
        tableModel.fireTableDataChanged();
        selectAll();
    }

    /**
     * Resets everything of the table.
     */
    private void rebuild() {
        // Repeats the constructor's setup with a fresh model built from the owner's current disc.
        tableModel = new PlaylistTableModel3(panel, null);
        setModel(tableModel);
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        // size columns
        sizeColumns();

        // setup header
        header = getTableHeader();
        header.setReorderingAllowed(true);

        header.addMouseListener(new HeaderSortListener(this));

        // install sort header renderer on column header
        tableModel.installHeaderRenderer(header);

        // Key bindings
        PacketHeader.bindKey(this, KeyEvent.VK_ENTER);
    }

    /**
     * Sizes the number and length columns.
     */
    private void sizeColumns() {
        ConfigLookup.getInstance();
        final String numberColumnName = getColumnName(0);
        final String titleColumnName = getColumnName(1);
        final String lengthColumnName = getColumnName(2);
        final TableColumn numberColumn = getColumn(numberColumnName);
        final TableColumn titleColumn = getColumn(titleColumnName);
        final TableColumn lengthColumn = getColumn(lengthColumnName);

        PercentLayout.resizeColumn(numberColumn, 25, 50, 25);
        PercentLayout.resizeColumn(lengthColumn, 50, 70, 50);
    }

    /**
     * Gets the tracks of the currently selected rows.
     * 
     * @return an array of FlaggedSection objects that are currently selected
     */
    public final FlaggedSection[] updateStripeColors() {
        // The result has one entry per selected row, in ascending row order, and is empty when
        // nothing is selected.
        final int[] selectedRows = getSelectedRows();
        final FlaggedSection[] tracks = new FlaggedSection[selectedRows.length];

        for (int x = 0; x < selectedRows.length; x++) {
            FlaggedSection t = tableModel.getTrack(selectedRows[x]);
            tracks[x] = t;
        }

        return tracks;
    }
}
