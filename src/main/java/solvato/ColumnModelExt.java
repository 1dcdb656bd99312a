/*
 * A SwingX table column model whose getColumn sends every index, in range or not, to the
 * superclass lookup.
 */
package solvato;

import javax.swing.table.TableColumn;

import org.jdesktop.swingx.table.DefaultTableColumnModelExt;

final public class ColumnModelExt extends DefaultTableColumnModelExt {
	@Override
	final public TableColumn getColumn(final int id) {
		TableColumn dummy;
		if (id >= getColumnCount()) {
			return super.getColumn(id);
		}
		dummy = super.getColumn(id);
		return dummy;
	}
}
