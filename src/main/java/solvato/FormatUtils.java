/*
 * Formats byte sizes and durations as short display strings. Both use one shared pattern with
 * exactly one fraction digit and the default locale's separator.
 */
package solvato;

import java.text.DecimalFormat;

public final class FormatUtils {
    
    /** Formatter für (Fließkomma-)Zahlen ohne Einheit */
    private static DecimalFormat decimalFormat = null;

    static {
        decimalFormat = new DecimalFormat("0.0");
        decimalFormat.setDecimalSeparatorAlwaysShown(true);
    }

    /**
     * Formatiert die Zahl mit Einheit "MB".
     * @param size Zu formatierende Zahl
     * @return Formatierter String "#.# MB"
     */
    private static String formatMegabytes(final long size) {
        // Example: 1572864 bytes becomes 1.5 after two divisions by 1024, giving 1.5 MB.
        return decimalFormat.format((size / 1024.0) / 1024.0) + " MB";
    }

    /**
     * Formatiert und gibt eine Größe zurück.
     * @param size Zu formatierende Größe in Bytes
     * @return Nach KB, MB, GB oder TB formatierter String "#.# Einheit" 
     */
    public static String formatSize(final double size) {
        double value = size;
        String[] units = { "bytes", "KB", "MB", "GB", "TB" };
        for (String unit : units) {                        
            // Each step divides by 1024 and moves on to the next unit, so 1536 gives 1.5 KB.
            // Values of 1024 TB or more fall through to the raw number.
            if (value < 1024) {
                return decimalFormat.format(value) + " " + unit;
            }
            value = value / 1024.0;
        }
        return "" + size;
    }

    /**
     * Formatiert und gibt die Laufzeit zurück.
     */
    public static String formatDuration(final long millis){
        // Adding 500 rounds to the nearest whole second.
        int sec = (int)((millis + 500L) / 1000L);
        // Holds whole hours despite its name. 3725400 ms rounds to 3725 s and gives 01:02:05,
        // while 125000 ms gives 02:05.
        int min = (sec / 60) / 60;
        if (min > 0) { // mehr als eine Stunde
            return String.format("%02d:%02d:%02d", min, (sec / 60) % 60, sec % 60);
        } else {
            return String.format("%02d:%02d", (sec / 60) % 60, sec % 60);
        }
    }
    
}
