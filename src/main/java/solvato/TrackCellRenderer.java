/*
 * Renders track cells with white-on-blue selection, light stripes on odd rows and a 10pt font.
 * Column 2 is right aligned when the renderer is built. Length values, given in milliseconds, are
 * shown as minutes:seconds, and all other cells as strings.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

final class TrackCellRenderer extends DefaultTableCellRenderer {
	private TrackTable2 table;
	
	private Color stripeColor = new Color(237, 243, 254);
	private Color selectionColor = new Color(61, 128, 223);

	private float fontSize = 10f;
	
	private int column;
	
	public TrackCellRenderer(TrackTable2 table, int column) {
		if (column == 2) {
			setHorizontalAlignment(SwingConstants.RIGHT); // right align for length
		} else {
			setHorizontalAlignment(SwingConstants.LEFT); // left aligned
		}
		setFont(getFont().deriveFont(fontSize));
	}
	
    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
    	// Converted to the model index so the length column is still found after columns are
    	// reordered.
    	column = table.convertColumnIndexToModel(column);
    	if (isSelected) {
    		setForeground(Color.WHITE);
    		setBackground(selectionColor);
    	} else {
    		setForeground(Color.BLACK);
    		// row is the view row, so stripes follow the displayed order.
    		if (row % 2 == 1) {
    			setBackground(stripeColor);
    		} else {
    			setBackground(Color.WHITE);
    		}
    	}
    	
        if (column == TrackColumn.LENGTH.index) {                   
            int milis = ((Integer) value).intValue();
            // 185000 ms gives 3 minutes and (185000 % 60000) / 1000 = 5 seconds, shown as "3:05".
            int minutes = milis / 60000;
            int seconds = (milis % 60000) / 1000;

            if (seconds < 10) {
                super.setText( minutes + ":0" + seconds);             
            } else {
                super.setText(minutes + ":" + seconds);             
            }
        } else {
                // Other columns must hold Strings, or the cast fails.
                super.setText((String) value);        
        }

        return this;
    }
}
