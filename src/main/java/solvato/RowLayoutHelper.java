package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * Adds rows and places components in them. The double[][] size table is handed to the superclass
 * unchanged.
 */
public final class RowLayoutHelper extends TableLayout {

    private RowLayoutHelper(double[][] ds) {
        super(ds);
    }

    private void addRow(double cp) {
        int row = getNumRow();
        double value = cp;
        int index = row;
        RowLayoutHelper helper = this;
        helper.insertRow(index, value);
    }

    private void addComponent(JComponent panel, Component component, int column, double rowSize) {
        double value = rowSize;
        int row = this.getNumRow();
        double value2 = value;
        int index = row;
        RowLayoutHelper helper = this;
        helper.insertRow(index, value2);
        // constraint "column,row" placing the component in the row just added
        panel.add(component, column + "," + (getNumRow() - 1));
    }

}
