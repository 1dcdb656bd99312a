/*
 * Table header whose getDraggedColumn override returns the superclass value unchanged; null when
 * no column is being dragged.
 */
package solvato;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public final class SkinnedTableHeader extends JTableHeader {

    public SkinnedTableHeader() {
    }

    @Override
    public final TableColumn getDraggedColumn() {
        TableColumn tablecolumn;
        return tablecolumn = super.getDraggedColumn();
    }
}
