/*
 * Compares dotted version strings number by number and returns 1, -1 or 0.
 */
package solvato;

import java.util.logging.Level;
import java.util.logging.Logger;

public class VersionComparer
{
    private static Logger logger = Logger.getLogger(VersionComparer.class.getName());

    /**
     * Missing trailing parts count as 0, so "1.0" equals "1". Parts compare as numbers, so "1.10"
     * is newer than "1.9". A part that is not an integer, such as the empty one in "1..2" or "2a",
     * is logged and counts as 0.
     */
    private static int compareVersions(String version1, String version2)
    {
        String[] version1Split = version1.split("\\.");
        String[] version2Split = version2.split("\\.");
        int maxLength = version1Split.length;
        if (version2Split.length > maxLength) {
            maxLength = version2Split.length;
        }
        for (int i = 0; i < maxLength; i++) {
            int part1 = 0;
            int part2 = 0;
            if (version1Split.length > i) {
                try {
                    part1 = Integer.valueOf(version1Split[i]);
                } catch (NumberFormatException e) {
                    logger.log(Level.WARNING, "", e);
                }
            }
            if (version2Split.length > i) {
                try {
                    part2 = Integer.valueOf(version2Split[i]);
                } catch (NumberFormatException e) {
                    logger.log(Level.WARNING, "", e);
                }
            }

            if (part1 > part2) {
                return 1;
            } else if (part1 < part2) {
                return -1;
            }
        }
        return 0;
    }

}
