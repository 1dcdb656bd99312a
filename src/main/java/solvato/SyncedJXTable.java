/*
 * Sets up a second table over the same source table. Each table gets its own RowOffsetTableModel
 * built from the source, and the two share one column model and one header. Their selection models
 * are linked across both tables.
 */
package solvato;

import javax.swing.JTable;

import org.jdesktop.swingx.JXTable;

/**
 * Table that shares column model, header and selection with another table.
 * 
 */
final class SyncedJXTable extends JXTable
{
    private JTable sourceTable;

    private SearchableTable2 owner;

    /**
     * Creates a new SyncedJXTable object.
     * 
     * @param searchableTable
     * @param model
     * @param i
     */
    SyncedJXTable(SearchableTable2 searchableTable, JTable model, int i)
    {
        sourceTable = model;
        
        final RowOffsetTableModel rowoffsettablemodel = new RowOffsetTableModel(sourceTable, true, i);
        
        setModel(rowoffsettablemodel);
                
        final RowOffsetTableModel rowoffsettablemodel1 = new RowOffsetTableModel(sourceTable, false, i);
        
        sourceTable.setModel(rowoffsettablemodel1);
        
        // The column model is set after setModel, so the columns built from the new model are
        // replaced by the source's shared ones.
        setColumnModel(sourceTable.getColumnModel());
        
        setTableHeader(sourceTable.getTableHeader());
      
        // This table's selection model and the source's new one are each built with references to
        // both tables.
        setSelectionModel(new TableSelectionModel(sourceTable, this));

        final SingleSelectionTable singleselectiontable = new SingleSelectionTable(sourceTable, this);
        
        sourceTable.setSelectionModel(singleselectiontable);
    }
}
