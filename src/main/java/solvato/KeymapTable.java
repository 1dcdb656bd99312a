/*
 * Single-selection, sortable and searchable table over a KeymapTableModel it creates itself, first
 * sorted ascending on column 0.
 */
package solvato;

import java.util.logging.Logger;

import org.jdesktop.swingx.decorator.SortOrder;

public final class KeymapTable extends QuickSearchTable {

    private KeymapTableModel model;
    private Logger logger;

    public KeymapTable() {
        Logger.getLogger(this.getClass().getName());
        this.resetModel();
    }

    private void resetModel() {
        this.model = new KeymapTableModel();
        this.setModel(this.model);
        // Mode 0 is single selection, so the selected model row and column always name one cell.
        this.setSelectionMode(0);
        this.setSortable(true);
        this.setSortOrder(0, SortOrder.ASCENDING);
        this.setColumnControlVisible(true);
        ComponentFactory.init();
        this.getColumn(this.getColumnName(0));
        this.getColumn(this.getColumnName(1));
        this.setSearchEnabled(true);
    }

    private void refreshColumns() {
        ComponentFactory.init();
        this.getColumn(this.getColumnName(0));
        this.getColumn(this.getColumnName(1));
    }

    /**
     * Fires a full data change so every row is reread from the model, then repaints.
     */
    public final void configure() {
        this.model.fireTableDataChanged();
        this.repaint();
    }

    @Override
    public final void updateUI() {
        super.updateUI();
    }

    /**
     * Returns this table's own model; callers go through it to write, reload or save shortcuts.
     */
    public final KeymapTableModel updateStripeColors() {
        return this.model;
    }
}
