/*
 * Maps each of the HC4500's 24 LCD character positions to the two control change numbers that
 * write its halves. The table is loaded once, from a class-path properties file, on the first
 * getDigit call. The loaded map, even an empty one, is cached from then on, so a missing or
 * unreadable table is reported once and positions stay unknown until restart.
 */
package com.solvato.midi.denon.hc4500;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * One character position of the HC4500's LCD (positions 1 to 12 are the first line, 13 to 24 the
 * second) with the two control change numbers that address it: {@link #upperController} takes the
 * upper half of the character, {@link #lowerController} the lower half.
 * <p>
 * The controller numbers of the positions are read from the resource {@link #TABLE}, one line a
 * position ({@code 1 = upper,lower}). The sources hold no such table, so until the resource is supplied
 * no position is known and {@link #getDigit(int)} answers null.
 */
public final class LCD_DIGITS {

    /** The resource with the control change numbers of the positions. */
    public static final String TABLE = "/res/midi/denon_hc4500_lcd_digits.properties";

    /** Number of positions: two lines of twelve. */
    public static final int POSITIONS = 24;

    private static final Logger LOG = Logger.getLogger(LCD_DIGITS.class.getName());

    /**
     * Null until the first getDigit. It is guarded by the class lock that getDigit holds.
     */
    private static Map<Integer, LCD_DIGITS> digits;

    /** The position (1 to 24). */
    public final int position;
    /** Control change number of the upper half of the character. */
    public final int upperController;
    /** Control change number of the lower half of the character. */
    public final int lowerController;

    private LCD_DIGITS(int position, int upperController, int lowerController) {
        this.position = position;
        this.upperController = upperController;
        this.lowerController = lowerController;
    }

    /** The position (1 to 24), or null for a position outside the display or not in the table. */
    public static synchronized LCD_DIGITS getDigit(int position) {
        if (digits == null) {
            digits = load();
        }
        // The position is autoboxed for the lookup. 0, 25 or a negative number finds no entry and
        // gives null.
        return digits.get(position);
    }

    private static Map<Integer, LCD_DIGITS> load() {
        Map<Integer, LCD_DIGITS> table = new HashMap<Integer, LCD_DIGITS>();
        InputStream in = LCD_DIGITS.class.getResourceAsStream(TABLE);
        if (in == null) {
            LOG.warning("No LCD position table (" + TABLE + "); the HC4500 display is not written");
            return table;
        }
        Properties props = new Properties();
        try {
            // The inner finally closes the stream even when parsing fails. An IOException from
            // either load or close ends in the outer catch and yields an empty table.
            try {
                props.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            LOG.log(Level.WARNING, "Can't read " + TABLE, e);
            return table;
        }
        // Only keys 1 to 24 are read. Other keys in the file are ignored, and a gap just leaves
        // that position out.
        for (int position = 1; position <= POSITIONS; position++) {
            String value = props.getProperty(String.valueOf(position));
            if (value == null) {
                continue;
            }
            // Example: "5 = 12, 44" splits into "12" and " 44", which trim to upper 12 and lower
            // 44. Any third part is ignored.
            String[] parts = value.split(",");
            try {
                table.put(position, new LCD_DIGITS(position, Integer.parseInt(parts[0].trim()),
                        Integer.parseInt(parts[1].trim())));
            } catch (RuntimeException e) {
                LOG.warning("Bad entry for LCD position " + position + " in " + TABLE + ": " + value);
            }
        }
        return table;
    }
}
