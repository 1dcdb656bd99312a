/*
 * Panel holding a Close button above a SortableTable; the button's CloseButtonListener calls close
 * on this panel.
 */
package solvato;

import net.miginfocom.swing.MigLayout;

final
class CloseDialogPanel
        extends ContentPanel {
    public CloseDialogPanel() {
        super();
        // Zero insets and vertical flow give one filling column, a first row sized to the button
        // and a second row that grows to hold the table.
        this.setLayout(new MigLayout("ins 0, flowy",
                "[grow,fill]",
                "[][grow,fill]"));
        setSize(800, 400);

        ActionButton closeBtn = new ActionButton("Close");
        CloseButtonListener listener = new CloseButtonListener(this);
        closeBtn.addActionListener(listener);
        this.add(closeBtn);

        SortableTable table = new SortableTable();
        this.add(table, "grow");

    }

    /** The close button's action: the panel's host is hidden (hideHost). */
    final void close() {
        hideHost();
    }
}
