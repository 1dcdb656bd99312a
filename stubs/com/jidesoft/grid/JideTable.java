/*
 * Stand-in for com.jidesoft.grid (the commercial part of JIDE, which no registry serves; the
 * served jide-oss lacks it); used by JideTablePanel, ReadOnlyTableModelA and ReadOnlyTableModelB.
 * Built on plain Swing tables.
 */
package com.jidesoft.grid;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/** A JTable. */
public class JideTable extends JTable {

    private static final long serialVersionUID = 1L;

    public JideTable() {
        super();
    }

    public JideTable(TableModel model) {
        super(model);
    }
}
