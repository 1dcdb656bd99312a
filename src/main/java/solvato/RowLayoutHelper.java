package solvato;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * Adds rows and places components in them. The double[][] size table is handed to the superclass
 * unchanged.
 */
public final class RowLayoutHelper extends aZb {

    private RowLayoutHelper(double[][] ds) {
        super(ds);
    }

    private void addRow(double cp) {
        int row = b();
        double value = cp;
        int index = row;
        RowLayoutHelper helper = this;
        helper.a(1, index, value);
    }

    private void addComponent(JComponent panel, Component component, int column, double rowSize) {
        double value = rowSize;
        int row = this.b();
        double value2 = value;
        int index = row;
        RowLayoutHelper helper = this;
        helper.a(1, index, value2);
        // constraint "column,row" placing the component in the row just added
        panel.add(component, column + "," + (b() - 1));
    }

}
