/*
 * Stand-in for com.jidesoft.grid (the commercial part of JIDE, which no registry serves; the
 * served jide-oss lacks it); used by JideTablePanel, ReadOnlyTableModelA and ReadOnlyTableModelB.
 * Built on plain Swing tables.
 */
package com.jidesoft.grid;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A scrolling table whose header columns (AbstractMultiTableModel.HEADER_COLUMN) stay fixed at
 * the left while the regular columns scroll, with an optional footer table below that shares
 * the column layout. Main and header table share one row selection.
 */
public class TableScrollPane extends JPanel {

    private static final long serialVersionUID = 1L;

    private final JScrollPane scrollPane = new JScrollPane();
    private final JTable mainTable;
    private final JTable rowHeaderTable;
    private JTable footerTable;
    private JScrollPane footerScrollPane;
    private boolean allowMultiSelectionInDifferentTable = true;

    public TableScrollPane(TableModel model) {
        super(new BorderLayout());
        mainTable = new JideTable();
        rowHeaderTable = new JideTable();
        mainTable.setAutoCreateColumnsFromModel(false);
        rowHeaderTable.setAutoCreateColumnsFromModel(false);
        mainTable.setModel(model);
        rowHeaderTable.setModel(model);
        TableColumnModel[] columns = splitColumns(model);
        rowHeaderTable.setColumnModel(columns[0]);
        mainTable.setColumnModel(columns[1]);
        rowHeaderTable.setSelectionModel(mainTable.getSelectionModel());

        scrollPane.setViewportView(mainTable);
        if (columns[0].getColumnCount() > 0) {
            rowHeaderTable.setPreferredScrollableViewportSize(rowHeaderTable.getPreferredSize());
            scrollPane.setRowHeaderView(rowHeaderTable);
            scrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, rowHeaderTable.getTableHeader());
        }
        add(scrollPane, BorderLayout.CENTER);
    }

    /** [0]: the header columns, [1]: all others. */
    private static TableColumnModel[] splitColumns(TableModel model) {
        DefaultTableColumnModel header = new DefaultTableColumnModel();
        DefaultTableColumnModel regular = new DefaultTableColumnModel();
        for (int i = 0; i < model.getColumnCount(); i++) {
            TableColumn column = new TableColumn(i);
            column.setHeaderValue(model.getColumnName(i));
            // Only HEADER_COLUMN columns are split off, so FOOTER_COLUMN columns scroll with the
            // regular ones in this stub; JIDE's TableScrollPane keeps them fixed at the right.
            boolean isHeader = model instanceof AbstractMultiTableModel
                    && ((AbstractMultiTableModel) model).getColumnType(i) == AbstractMultiTableModel.HEADER_COLUMN;
            (isHeader ? header : regular).addColumn(column);
        }
        return new TableColumnModel[] { header, regular };
    }

    public void setRowSelectionAllowed(boolean allowed) {
        mainTable.setRowSelectionAllowed(allowed);
        rowHeaderTable.setRowSelectionAllowed(allowed);
        if (footerTable != null) footerTable.setRowSelectionAllowed(allowed);
    }

    /**
     * With false, selecting rows in the footer clears the selection of the main table and the
     * other way round.
     */
    public void setAllowMultiSelectionInDifferentTable(boolean allow) {
        allowMultiSelectionInDifferentTable = allow;
    }

    /** Shows {@code model} in a table below the main one, in the main table's columns. */
    public void setFooterTableModel(TableModel model) {
        if (footerScrollPane != null) {
            remove(footerScrollPane);
        }
        footerTable = new JideTable();
        footerTable.setAutoCreateColumnsFromModel(false);
        footerTable.setModel(model);
        footerTable.setColumnModel(mainTable.getColumnModel());
        footerTable.setTableHeader(null);
        footerTable.setRowSelectionAllowed(mainTable.getRowSelectionAllowed());
        footerTable.setPreferredScrollableViewportSize(footerTable.getPreferredSize());
        footerScrollPane = new JScrollPane(footerTable, JScrollPane.VERTICAL_SCROLLBAR_NEVER,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        // The footer scrolls sideways with the main table.
        footerScrollPane.getViewport().setView(footerTable);
        scrollPane.getViewport().addChangeListener(e -> {
            java.awt.Point p = scrollPane.getViewport().getViewPosition();
            footerScrollPane.getViewport().setViewPosition(new java.awt.Point(p.x, 0));
        });
        exclusive(mainTable.getSelectionModel(), footerTable.getSelectionModel());
        exclusive(footerTable.getSelectionModel(), mainTable.getSelectionModel());
        add(footerScrollPane, BorderLayout.SOUTH);
        revalidate();
    }

    private void exclusive(final ListSelectionModel source, final ListSelectionModel other) {
        source.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (!allowMultiSelectionInDifferentTable && !source.isSelectionEmpty() && !other.isSelectionEmpty()) {
                    other.clearSelection();
                }
            }
        });
    }
}
