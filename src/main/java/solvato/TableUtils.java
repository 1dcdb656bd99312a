package solvato;

import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * Various utility methods for JTable component.
 *
 */
@SuppressWarnings("nls")
public class TableUtils {
    private static Logger logger = Logger.getLogger(TableUtils.class.getName());

    /**
     * Set min, max and preferred width for the specified table column. 
     *
     * @param column     object to configure
     * @param min        min width or -1 if this param is ignored
     * @param max        max width or -1 if this param is ignored
     * @param pref       preferred width or -1 if this param is ignored
     */
    public static void setColumnWidths(TableColumn column, int min, int max, int pref) {
        // -1 means leave that bound unchanged. Any other value, including other negatives, is
        // passed to the column.
        if (min != -1) {
            column.setMinWidth(min);
        }

        if (max != -1) {
            column.setMaxWidth(max);
        }

        if (pref != -1) {
            column.setPreferredWidth(pref);
        }
    }

    /**
     * Get selected rows as string. All indices are delimited by the comma.
     *
     * @param table        table to process
     * @return    rows indices as string
     */
    private static String getSelectedRowsText(JTable table) {
        // A null table yields null, while a table with no selection yields an empty string.
        if (table == null) {
            return null;
        }

        String rowsText = "";

        int[] rows;

        if ((rows = table.getSelectedRows()) == null) {
            return rowsText;
        }

        // Rows 2, 5 and 23 build "2,5,23,"; the trailing comma is then dropped to give the format
        // restoreSelectedRows reads.
        for (int row : rows) {
            rowsText = rowsText + String.valueOf(row) + ",";
        }

        if (rowsText.endsWith(",")) {
            // remove last comma
            rowsText = rowsText.substring(0, rowsText.length() - 1);
        }

        return rowsText;
    }

    /**
     * Restore selected table rows by delimited row indices.
     *
     * @param tab     table component
     * @param rowsDelimited     delimited indices e.g. 2,5,23
     * @see #getSelectedRowsText(JTable)
     */
    private static void restoreSelectedRows(JTable tab, String rowsDelimited) {
        if (tab == null || rowsDelimited == null) {
            return;
        }

        StringTokenizer tokenizer;

        // An empty or comma-only string has no tokens, so the selection is left untouched.
        if ((tokenizer = new StringTokenizer(rowsDelimited, ",")).countTokens() <= 0) {
            return;
        }

        String s;

        while (tokenizer.hasMoreTokens()) {
            s = tokenizer.nextToken();

            try {
                int row = 0;
                // Each row is added to the current selection, which is not cleared first. A token
                // that is not a number is logged and skipped.
                tab.getSelectionModel().addSelectionInterval((row = Integer.valueOf(s)), row);
            } catch (NumberFormatException nfe) {
                logger.log(Level.WARNING, "", nfe);
            }
        }
    }
}
