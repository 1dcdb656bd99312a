package solvato;

import java.util.Arrays;
import java.util.Iterator;

/**
 * This enumeration contains values for all system groups of the filearchive: their group ids and 
 * labels (names which reflect their semantics).
 */
public enum SystemGroup {
    /**
     * The root group.
     */
    ROOT("root", "root"),
    /**
     * The group of unsorted tracks.
     */
    UNSORTED("0", "unsorted"),
    /**
     * The group that contains search results.
     */
    SEARCH_RESULTS("1", "searchresults"),
    /**
     * The group that contains the entries of the playhistory.
     */
    PLAY_HISTORY("2", "playhistory"),
    /**
     * The group of the structured filearchive tree; not to be confused with SystemGroup.ROOT.
     */
    STRUCTURED("3", "structured"),
    /**
     * The group that contains recordings.
     */
    RECORDINGS("4", "records"),
    /**
     * The youtube group.
     */
    YOUTUBE("5", "youtube"),
    /**
     * The iOS group.
     */
    IOS("6", "ios"),
    /**
     * The standard group.
     */
    STANDARD("7", "standard");

    /**
     * Returns a separate array, so callers can reorder or overwrite it without affecting the
     * constants.
     */
    public static SystemGroup[] copyValues() {
        return SystemGroup.values().clone();
    }

    /**
     * Matches the constant name, such as "ROOT", not the group id or label; an unknown name throws
     * IllegalArgumentException.
     */
    private static SystemGroup valueOfName(final String aName) {
        return Enum.valueOf(SystemGroup.class, aName);
    }

    public final String getGroupId() {
        return groupId;
    }

    public final String getLabel() {
        return label;
    }

    /**
     * Creates a new enum value with the given group id and label.
     *
     * @param aGroupId The group id of the newly created enum.
     * @param anEnName The english name of the group.
     */
    private SystemGroup(final String aGroupId, final String anEnName) {
        this.groupId = aGroupId;
        // The label is looked up once, when the enum is initialised, and is never refreshed. ROOT
        // uses the key ".../jlabel[@id='root']/text".
        this.label =
                I18nManager2.getInstance().getText(
                String.format("filearchive/tree/systemgroups/jlabel[@id='%s']/text", anEnName));
    }

    /**
     * @param aGroupId the group id to look for
     *
     * @return true if one of the system groups has the given id
     */
    public static boolean isKnownGroupId(final String aGroupId) {
        for (final SystemGroup group : SystemGroup.copyValues()) {
            // Compares ids only ("root", "0" to "7"), not labels; aGroupId must not be null.
            if (aGroupId.equals(group.groupId)) {
                return true;
            }
        }
        
        return false;
    }

    /**
     * Generates a list of the group ids (except the root group), each surrounded by quotes.
     *
     * @return A space followed by the quoted ids, separated by commas.
     */
    public static String quotedIdList() {
        // The result always starts with a space, even when no ids follow.
        String result = " ";

        final Iterator<SystemGroup> iterator = Arrays.asList(SystemGroup.copyValues()).iterator();

        while (iterator.hasNext()) {
            final SystemGroup grp = iterator.next();

            if (!grp.equals(ROOT)) {
                result += String.format("'%s'", grp.groupId);

                // The comma depends on whether any constant follows, not on whether that constant
                // is ROOT. This works only because ROOT is declared first. Result: "
                // '0','1','2','3','4','5','6','7'".
                if (iterator.hasNext()) {
                    result += ",";
                }
            }
        }

        return result;
    }

    /**
     * The id of the represented system group.
     */
    private String groupId;
    /**
     * The name of the represented system group.
     */
    private String label;

    /** The group id, under the name the panels use. */
    public final String getId() {
        return groupId;
    }

    /** Same as isKnownGroupId. */
    public static boolean isSystemGroupId(final String aGroupId) {
        return isKnownGroupId(aGroupId);
    }
}
