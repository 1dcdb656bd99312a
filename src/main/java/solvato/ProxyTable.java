/*
 * Builds a JXTable in front of a hidden JTable. Each table gets a RowOffsetTableModel over the
 * hidden table, and the two models differ only in the boolean flag. The proxy takes the hidden
 * table's column model and header, so column changes show in both tables.
 */
package solvato;

import javax.swing.JTable;

import org.jdesktop.swingx.JXTable;

final class ProxyTable extends JXTable {

    private JTable table;
    private SearchableTable parentTable;

    private ProxyTable(SearchableTable searchableTable, JTable hiddenTable, int startNumber) {
        this.table = hiddenTable;

        final RowOffsetTableModel searchTableModel = new RowOffsetTableModel(this.table, true, startNumber);
        final RowOffsetTableModel hiddenTableModel = new RowOffsetTableModel(this.table, false, startNumber);
        
        this.setModel(searchTableModel);
        this.table.setModel(hiddenTableModel);
        
        // The proxy adopts the column model only after both models are set, so it gets the columns
        // the hidden table holds after its own model swap.
        this.setColumnModel(this.table.getColumnModel());
        this.setTableHeader(this.table.getTableHeader());
        // Each table gets its own selection model, and each of those models is built from both
        // tables.
        this.setSelectionModel(new TableSelectionModel(this.table, this));

        SingleSelectionTable noMultipleRowSelectionTable = new SingleSelectionTable(this.table, this);
        this.table.setSelectionModel(noMultipleRowSelectionTable);
    }
}
