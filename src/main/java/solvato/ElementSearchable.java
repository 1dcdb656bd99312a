/*
 * Adapts the JIDE table searchable to a SearchableTable. It maps a flat search index to a cell
 * value and, while keys reach the search, blocks cell editing through the owner's shared
 * suppressEdit flag. F3 jumps to the next match of the current searching text.
 */
package solvato;

import com.jidesoft.swing.TableSearchable;

import java.awt.event.KeyEvent;

import javax.swing.JTable;

final class ElementSearchable extends TableSearchable {

    private SearchableTable owner;

    ElementSearchable(SearchableTable testTable, JTable jTable) {
        super(jTable);
        this.owner = testTable;
    }

    @Override
    protected final Object getElementAt(int index) {

        JTable table = (JTable)_component;
        
        if (isColumnSelectionAllowed(table)) {
            return getValueAt(table, getMainIndex(), index);
        } else if (isRowSelectionAllowed(table)) {
            return getValueAt(table, index, getMainIndex());
        } else {
            if (isSearchSelectedRows()) {
                // With neither row nor column selection allowed, the index walks cells row by row:
                // with 4 columns, index 9 is row 2, column 1. Cells outside the owner's search
                // column indices give null, so they never match.
                int columnIndex = index % table.getColumnCount();
                boolean searchable = true;
                for (int c : getSearchColumnIndices()) {
                    if (c == columnIndex) {
                        searchable = false;
                        break;
                    }
                }
                if (searchable) {
                    return null;
                } else {
                    int rowIndex = index / table.getColumnCount();
                    return getValueAt(table, rowIndex, columnIndex);
                }
            } else {
                int columnIndex = index % table.getColumnCount();
                int rowIndex = index / table.getColumnCount();
                return getValueAt(table, rowIndex, columnIndex);
            }
        }
    }

    @Override
    protected final void keyTypedOrPressed(KeyEvent e) {

        // This is true for every key except F2 while the superclass handles the key, so typing
        // searches instead of starting an edit; F2 still opens the editor. The flag is reset to
        // false afterwards.
        owner.suppressEdit = e
                .getKeyCode() != KeyEvent.VK_F2; // f2 = invoke edit

        if (e.getKeyCode() == KeyEvent.VK_F3) {
            setSelectedIndex(findNext(owner.searchable.getSearchingText()),
                    false);
        }

        super.keyTypedOrPressed(e);

        owner.suppressEdit = false;
    }
}
