/*
 * On each font change, sets the table's row height to the height of a sample string in the new
 * font, plus six pixels.
 */
package solvato;

import java.awt.FontMetrics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class FontChangeHandler implements PropertyChangeListener {

    private SearchableTable table;

    FontChangeHandler(SearchableTable tab) {
        this.table = tab;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent event) {

        FontMetrics fontMetrics = table.
                getFontMetrics(table.getFont());
        int fontHeight = fontMetrics.getHeight();
        FontMetrics metrics = table.
                getFontMetrics(table.getFont());
        // For example, string bounds 15 pixels high give a row height of 21.
        fontHeight = (int) metrics.
                getStringBounds("TEST", table.getGraphics()).getHeight();
        table.setRowHeight(fontHeight + 6);
    }
}
