/*
 * Header renderer that aligns header text by model column: columns 3, 4, 8, 10 and 13 left, column
 * 5 right, and every other column centered.
 */
package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.jdesktop.swingx.table.ColumnHeaderRenderer;

final class HeaderRenderer extends ColumnHeaderRenderer
{

    HeaderRenderer(PlayListTable table)
    {
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col)
    {
        Component c;
        JLabel label = (JLabel)(c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col));
        int colNum;
        // Converting to the model index lets the alignment follow a column after the user moves
        // it; the values 4, 0 and 2 are SwingConstants RIGHT, CENTER and LEFT.
        if ((colNum = table.convertColumnIndexToModel(col)) != 3 &&
                colNum != 4 && colNum != 8 && colNum != 10 &&
                colNum != 13)
        {
            if (colNum == 5)
                label.setHorizontalAlignment(4);
            else
                label.setHorizontalAlignment(0);
        } else
            label.setHorizontalAlignment(2);
        return c;
    }
}
