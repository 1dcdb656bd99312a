package solvato;

import javax.swing.table.AbstractTableModel;

/**
 * The model for the MIDI-Mapping table. This fills the table with the data and
 * ensures that the data is managed in a meaningful way.
 *
 */
public final class MidiFunctionTableModel extends AbstractTableModel {

    /**
     * The table reads this map directly, so it shows the map's contents at the moment each cell is
     * painted.
     */
    private KeyMap mappings;
    
    /**
     * Constructs a new table-model with a mapping and taking it as the
     * table-data.
     * @param myMappings The mapping to be set up.
     */
    public MidiFunctionTableModel(KeyMap myMappings) {
        
        mappings = myMappings;
    }

    /**
     * Returns the number of columns you want the table header to show.
     * @return The column-count
     */
    @Override
    public final int getColumnCount() {
        
        // Three headers are shown, but getValueAt fills only columns 0 and 1, so DESCRIPTION
        // always shows an empty string.
        return 3;
    }

    /**
     * Returns the number of rows the table will show.
     * @return The number of rows, in this case the number of mapping-entries
     * this one model has with him.
     */
    @Override
    public final int getRowCount() {
        
        // Row indexes are resolved through keys(), so keys() must hold one entry per binding, in a
        // stable order, or getValueAt goes past its end.
        return mappings.bindings.size();
    }

    /**
     * Returns the value that is to be shown at a specific row and column-
     * position in the table.
     * @param row The row in the table
     * @param col The column in the table
     * @return The value to be shown (its toString() is called for painting)
     */
    @Override
    public final Object getValueAt(int row, int col) {
        
        switch (col) {
            
            case 0: // Addressing the action

                // The MIDI event for this row is the key, and the action shown as FUNCTION is the
                // value bound to that key.
                return (String) mappings.bindings.get((String) mappings.keys()[row]);
            
            case 1: // Addressing the MIDI-Event that is bound to the action

                // keys() is called again for every cell. Both columns of one row must therefore
                // get the same order back.
                return mappings.keys()[row];
        }

        // All the rest
        return "";
    }

    /**
     * Returns the class of values that are in te specified column. Since we have
     * only string-data in our table here, all columns return String.class.
     * @param col The column
     * @return String.class
     */
    @Override
    public final Class getColumnClass(int col) {
        
            // Every column reports String, so the table uses its string renderer and editor.
            return String.class;
    }
    
    /**
     * This returns the header-string for the table, depending on the column
     * ID.
     * @param col The ID of the column
     * @return The header-name
     */
    @Override
    public final String getColumnName(int col) {
        
        switch (col) {
            
            case 0:
                return "FUNCTION";

            case 1:
                return "MIDI EVENT";
                
            case 2:
                return "DESCRIPTION";
                
            // Any other column gets an empty header.
            default: 
                return "";   
        }
    }
    
    /**
     * This is to determine if the editing is allowed on a cell.
     * @param row The row
     * @param col The column
     * @return True if editing is allowed, otherwise false.
     */
    @Override
    public final boolean isCellEditable(int row, int col) {
        
        switch (col) {
            
            case 0:
                return false;
                
            case 1:
                // Only the MIDI EVENT column is editable. setValueAt discards the value, so an
                // edit leaves the mapping unchanged.
                return true;
                
            case 2:
                return false;
                
            default:
                return false;
        }
    }

    /**
     * Sets the value of the mapping. Values are not stored through the
     * model, so we do nothing in here.
     * @param val the new value of the cell.
     * @param row The row in the table
     * @param col The column in the table
     */
    @Override
    public final void setValueAt(Object val, int row, int col) {
        
        // We do nothing in here.
    }
}
