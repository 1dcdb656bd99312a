package solvato;

import javax.swing.JPanel;
import javax.swing.JTable;

import net.miginfocom.swing.MigLayout;

/**
 * Table Panel with separate table header.
 * 
 */
final class TableWithHeaderPanel extends JPanel
{
    private JTable headerTable;

    private JTable bodyTable;

    private SearchableTable2 owner;

    /**
     * @param searchableTable owning table
     * @param jtableheader table whose header is shown on top
     * @param table table shown below the header
     */
    TableWithHeaderPanel(SearchableTable2 searchableTable, JTable jtableheader,
                         JTable table)
    {
        // Zero insets and gaps keep the header flush against the table below it.
        setLayout(new MigLayout("insets 0 0 0 0,gap 0 0 0, fill", "[]", "[][]"));

        // Only the header of the first table is added, so the header and the body may come from
        // different tables.
        add(jtableheader.getTableHeader(), "cell 0 0, growx");
        add(table, "cell 0 1, growx");
    }
}
