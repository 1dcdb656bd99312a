/*
 * A table cell renderer that keeps the default look and changes only the horizontal alignment:
 * model column 1 is left-aligned and every other column is centred.
 */
package solvato;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public final class AlignedCellRenderer extends DefaultTableCellRenderer {

	 public AlignedCellRenderer() {
	        super();
	    }


	 public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, boolean hasFocus, int row, int column) {
	     super.getTableCellRendererComponent(table, obj, isSelected, hasFocus, row, column);
	     
	     // Converting to the model index ties the alignment to the data column even after the user
	     // moves columns.
	     int modelColumn = table.convertColumnIndexToModel(column);
	     switch(modelColumn) {
	     	case 1:
	     		setHorizontalAlignment(SwingConstants.LEFT);
	     		break;

	     	default:
	     		setHorizontalAlignment(SwingConstants.CENTER);
	     	}

	     return this;
	 }
}
