/*
 * Declares eleven private static String fields holding lowercase identifiers such as "id",
 * "parent_id", "lft", "rgt" and "group_pos". Because they are private, only code inside this class
 * can read them.
 */
package solvato;

public final class FileArchiveColumns
{
    private static String idColumn = "id";
    private static String nameColumn = "name";
    private static String parentIdColumn = "parent_id";
    private static String lftColumn = "lft";
    private static String rgtColumn = "rgt";
    private static String fgColorColumn = "fgcolor";
    private static String pathColumn = "path";
    private static String levelColumn = "level";
    private static String posColumn = "pos";
    private static String groupPosColumn = "group_pos";
    private static String intelligentGroupQueryColumn = "intelligent_group_query";
}
