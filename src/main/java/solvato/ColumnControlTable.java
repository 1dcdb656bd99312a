/*
 * A JXTable whose column control, shown when setColumnControlVisible(true) is set, is a plain
 * button labelled "ok".
 */
package solvato;

import javax.swing.JButton;
import javax.swing.JComponent;

import org.jdesktop.swingx.JXTable;

final class ColumnControlTable
extends JXTable {
    ColumnControlTable(MainPanel3 mainPanel3) {
    }

    private MainPanel3 owner;

    @Override
    protected final JComponent createDefaultColumnControl() {
        JButton button = new JButton("ok");
        return button;
    }
}
