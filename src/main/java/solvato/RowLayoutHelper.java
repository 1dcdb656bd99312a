/*
 * TableLayout that grows by one row at a time. Each helper inserts a row of the given size after
 * the last row, and addComponent then places the component in that new row at the given column.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.Component;

import javax.swing.JComponent;

public final class RowLayoutHelper extends TableLayout {

    private RowLayoutHelper(double[][] size) {
        super(size);
    }

    private void addRow(double rowSize) {
        insertRow(getNumRow(), rowSize);
    }

    private void addComponent(JComponent panel, Component component, int column, double rowSize) {
        insertRow(getNumRow(), rowSize);
        // constraint "column,row" placing the component in the row just added
        panel.add(component, column + "," + (getNumRow() - 1));
    }

}
