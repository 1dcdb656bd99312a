package solvato;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * A cell renderer to display decibel values.
 */
public final class DecibelCellRenderer
                    extends AntialiasedTableCellRenderer {

    /**
     * Default constructor.
     */
    public DecibelCellRenderer() {
    }

    /**
     * Returns the renderer component.
     * @return The renderer component.
     */
    @Override
    public Component getTableCellRendererComponent(
            final JTable table, final Object value,
            final boolean isSelected, final boolean hasFocus,
            final int row, final int col) {

        // Runs the base renderer first so selection colors are set; a null value keeps that result
        // unchanged.
        super.getTableCellRendererComponent(
                table, value, isSelected, hasFocus, row, col);

        if (value == null) {
            return this;
        }

        setFont(table.getFont());
        setHorizontalAlignment(SwingConstants.CENTER);

        double gain = 0;
        // A value that is not a Double shows as "0.0 dB".
        if (value instanceof Double) {
            gain = ((Double) value).doubleValue();
        }

        // 999.0 marks an unset level and is shown as empty text
        String valString = "";
        if (gain != 999.0) {
            // Rounded to two decimals: 3.14159 shows "+3.14 dB", -6 shows "-6.0 dB", and 0 shows
            // "0.0 dB" with no sign.
            gain = ChunkHeader.roundDecimal(gain, 2);
            valString = String.valueOf(gain);
            if (gain > 0.0) {
                valString = "+" + valString;
            }
            valString += " dB";
        }
        setText(valString);
        return this;
    }

}
