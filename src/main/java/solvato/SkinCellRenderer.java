/*
 * Renders skin table cells with the default renderer and bolds every cell of the row whose skin
 * file URL equals the skin currently set in system preferences.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class SkinCellRenderer extends DefaultTableCellRenderer {

    private SkinTable skinTable;

    SkinCellRenderer(SkinTable table) {
        this.skinTable = table;
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The superclass resets the font from the table on each call, so bold set for one row does
        // not carry over to the next.
        Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (table.isEnabled()) {
            // The view row is converted because the table is sortable and skins are looked up by
            // model index.
            int modelRow = table.convertRowIndexToModel(row);
            SkinInfo skinName = this.skinTable.getSkinAt(modelRow);
            URL currentSkin = SystemPreferences.getInstance().getSkin(false);

            try {
                // the active skin is shown in bold
                if (skinName != null && currentSkin != null && skinName.file.toURL().equals(currentSkin)) {
                    // Style 1 is Font.BOLD.
                    component.setFont(component.getFont().deriveFont(1));
                }
            } catch (MalformedURLException e) {
                // On a malformed URL the trace is printed and the cell keeps its normal font.
                e.printStackTrace();
            }
        }

        return component;
    }
}
