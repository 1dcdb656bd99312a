package solvato;

import com.solvato.id3.MeterEnum;
import com.solvato.preferences.SystemPreferences;
import com.solvato.widgets.filearchive.FileArchiveIntelligentGroup_DAO;
import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject.IntelligentGroupQueryEnum;
import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject.OperatorEnum;
import com.solvato.widgets.filearchive.tree.QueryObject;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class FileArchiveDao {

    private static String VERSION_4_0_4 = "4.0.4";
    private static String version403 = "4.0.3";
    private static String VERSION_4_0_2 = "4.0.2";
    private static String VERSION_4_0_1 = "4.0.1";
    private static String version300 = "3.0.0";
    private static String currentVersion = VERSION_4_0_4;
    private Logger logger;
    private FileArchiveDatabase connectionProvider;
    private String archiveName;
    /**
     * The locale is read once here; a later change in the preferences does not reach this
     * formatter.
     */
    private DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, SystemPreferences.getInstance().getLocale());
    public static boolean initialized = false;

    /**
     * Null passes through unchanged. Calendar.DATE rolls months and years, e.g. 31 Jan becomes 1
     * Feb. The calendar uses the default time zone.
     */
    private static Date addOneDay(Date date) {

        if (date == null) {
            return date;
        }
        Calendar cal = new GregorianCalendar();
        cal.setTime(date);
        cal.add(Calendar.DATE, 1);
        return cal.getTime();
    }

    // Builds a readable group name from the search queries of an intelligent group.
    private String buildQueryText(FileArchiveIntelligentGroup_DAO dao) {

        // A null group or query list yields an empty name.
        StringBuffer filterQueryBuffer = new StringBuffer();
        if (dao == null || dao.getSearchQueryList() == null) {
            return filterQueryBuffer.toString();
        }

        ArrayList<QueryObject> qList = dao.getSearchQueryList();
        for (QueryObject q : qList) {
            if (q == null) {
                continue;
            }

            // A query value is either a String (text and numeric filters) or a MeterEnum (meter
            // filter). Anything else leaves the empty text and METER_DEFAULT.
            String searchObject = "";
            MeterEnum meterEnum = MeterEnum.METER_DEFAULT;

            if (q.getValue() instanceof String) {
                searchObject = (String) q.getValue();
            } else if (q.getValue() instanceof MeterEnum) {
                meterEnum = (MeterEnum) q.getValue();
            }

            if (q.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_ARTIST)
                    || q.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_TITLE)
                    || q.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_ALBUM)
                    || q.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_GENRE)
                    || q.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_COMMENT)
                    || q.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_DANCESTYLE)
                    || q.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_FILENAME)
                    || q.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_VERSION)
                    || q.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_COMPOSER)) {

                // Each text term is followed by a space, so an artist "Foo" plus a title "Bar"
                // gives "Foo Bar ", including the trailing space.
                filterQueryBuffer.append(searchObject).append(' ');
            } else if (q.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_YEAR)) {
                OperatorEnum oe = q.getOperatorEnum();

                // A numeric query without an operator contributes nothing to the name.
                if (oe == null) {
                    continue;
                }
                int sObject = 0;
                int fromValue = 0;
                int toValue = 0;

                // Text that does not parse as a number leaves the value at 0, so "abc" with the
                // equal operator renders as "=0". A null string also lands here, because
                // Integer.valueOf reports null as a NumberFormatException.
                try {
                    sObject = Integer.valueOf(searchObject);
                } catch (NumberFormatException ex) {
                }
                try {
                    fromValue = Integer.valueOf((String) q.getValueFrom());
                } catch (NumberFormatException ex) {
                }
                try {
                    toValue = Integer.valueOf((String) q.getValueTo());
                } catch (NumberFormatException ex) {
                }

                if (oe.equals(OperatorEnum.OPERATOR_ENUM_EQUAL_TO)) {

                    filterQueryBuffer.append('=').append(sObject);
                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_NOT_EQUAL_TO)) {

                    filterQueryBuffer.append('\u2260').append(sObject);
                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_FROM_TO)) {

                    // A range is rendered with an en dash, e.g. from "1990" to "1999" gives
                    // "1990–1999". An unparsable bound shows as 0.
                    filterQueryBuffer.append(fromValue).append('\u2013').append(toValue);
                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_LESS_THAN_OR_EQUAL_TO)) {

                    filterQueryBuffer.append('\u2264').append(toValue);
                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_GREATER_THAN_OR_EQUAL_TO)) {

                    filterQueryBuffer.append('\u2265').append(fromValue);
                }
            } else if (q.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_HITS)) {
                OperatorEnum oe = q.getOperatorEnum();

                if (oe == null) {
                    continue;
                }
                int sObject = 0;
                int fromValue = 0;
                int toValue = 0;

                try {
                    sObject = Integer.valueOf(searchObject);
                } catch (NumberFormatException ex) {
                }
                try {
                    fromValue = Integer.valueOf((String) q.getValueFrom());
                } catch (NumberFormatException ex) {
                }
                try {
                    toValue = Integer.valueOf((String) q.getValueTo());
                } catch (NumberFormatException ex) {
                }

                if (oe.equals(OperatorEnum.OPERATOR_ENUM_EQUAL_TO)) {

                    filterQueryBuffer.append('=').append(sObject);
                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_NOT_EQUAL_TO)) {

                    filterQueryBuffer.append('\u2260').append(sObject);
                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_FROM_TO)) {

                    filterQueryBuffer.append(fromValue).append('\u2013').append(toValue);
                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_LESS_THAN_OR_EQUAL_TO)) {

                    filterQueryBuffer.append('\u2264').append(toValue);
                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_GREATER_THAN_OR_EQUAL_TO)) {

                    filterQueryBuffer.append('\u2265').append(fromValue);
                }
            } else if (q.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_BPM)) {
                OperatorEnum oe = q.getOperatorEnum();

                if (oe == null) {
                    continue;
                }
                double sObject = 0;
                double fromValue = 0;
                double toValue = 0;

                try {
                    sObject = Double.valueOf(searchObject);
                } catch (NumberFormatException ex) {
                }
                try {
                    String from = (String) q.getValueFrom();
                    // Double.valueOf throws NullPointerException rather than NumberFormatException
                    // on null, so this check is what keeps a missing lower bound at 0 instead of
                    // escaping the catch.
                    if (from != null) {
                        fromValue = Double.valueOf(from);
                    }
                } catch (NumberFormatException ex) {
                }
                try {
                    String to = (String) q.getValueTo();
                    // Same null guard as for the lower bound; without it a missing upper bound
                    // would throw out of the method.
                    if (to != null) {
                        toValue = Double.valueOf(to);
                    }
                } catch (NumberFormatException ex) {
                }

                if (oe.equals(OperatorEnum.OPERATOR_ENUM_EQUAL_TO)) {

                    filterQueryBuffer.append('=').append(sObject);
                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_NOT_EQUAL_TO)) {

                    filterQueryBuffer.append('\u2260').append(sObject);
                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_FROM_TO)) {

                    // BPM values are doubles and print with a decimal part, e.g. 120 to 128 gives
                    // "120.0–128.0".
                    filterQueryBuffer.append(fromValue).append('\u2013').append(toValue);

                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_LESS_THAN_OR_EQUAL_TO)) {

                    filterQueryBuffer.append('\u2264').append(toValue);

                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_GREATER_THAN_OR_EQUAL_TO)) {

                    filterQueryBuffer.append('\u2265').append(fromValue);
                }
            } else if (q.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_RATING)) {
                OperatorEnum oe = q.getOperatorEnum();

                if (oe == null) {
                    continue;
                }
                int sObject = 0;
                int fromValue = 0;
                int toValue = 0;

                // Rating bounds arrive as Integer, not String. The single value for equal and
                // not-equal is taken from the lower bound.
                try {
                    if(q.getValueFrom() != null) {
                        sObject = Integer.valueOf((Integer) q.getValueFrom());
                    }
                } catch (NumberFormatException ex) {
                }
                try {
                    if(q.getValueFrom() != null) {
                        fromValue = Integer.valueOf((Integer) q.getValueFrom());
                    }
                } catch (NumberFormatException ex) {
                }
                try {
                    if(q.getValueTo() != null) {
                        toValue = Integer.valueOf((Integer) q.getValueTo());
                    }
                } catch (NumberFormatException ex) {
                }

                if (oe.equals(OperatorEnum.OPERATOR_ENUM_EQUAL_TO)) {

                    filterQueryBuffer.append('=').append(sObject);
                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_NOT_EQUAL_TO)) {

                    filterQueryBuffer.append('\u2260').append(sObject);
                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_FROM_TO)) {

                    filterQueryBuffer.append(fromValue).append('\u2013').append(toValue);

                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_LESS_THAN_OR_EQUAL_TO)) {

                    filterQueryBuffer.append('\u2264').append(toValue);

                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_GREATER_THAN_OR_EQUAL_TO)) {

                    filterQueryBuffer.append('\u2265').append(fromValue);
                }
            } else if (q.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_LAST_PLAYED)) {

                OperatorEnum oe = q.getOperatorEnum();
                if (oe == null) {
                    continue;
                }
                // A missing date falls back to the current time, so an empty bound shows today's
                // date.
                Date sObject = new Date();
                Date fromValue = new Date();
                Date toValue = new Date();

                try {
                    if (q.getValueFrom() != null) {
                        sObject = (Date) q.getValueFrom();
                    }
                } catch (NumberFormatException ex) {
                }
                try {
                    if (q.getValueFrom() != null) {
                        fromValue = (Date) q.getValueFrom();
                    }
                } catch (NumberFormatException ex) {
                }
                try {
                    if (q.getValueTo() != null) {
                        toValue = (Date) q.getValueTo();
                    }
                } catch (NumberFormatException ex) {
                }


                if (oe.equals(OperatorEnum.OPERATOR_ENUM_EQUAL_TO)) {

                    // Dates use the short style of the preferences locale chosen when this object
                    // was built.
                    filterQueryBuffer.append('=').append(dateFormat.format(sObject.getTime()));
                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_NOT_EQUAL_TO)) {

                    filterQueryBuffer.append('\u2260').append(dateFormat.format(sObject.getTime()));
                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_FROM_TO)) {

                    filterQueryBuffer.append(dateFormat.format(fromValue.getTime())).append('\u2013').append(dateFormat.format(toValue.getTime()));

                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_LESS_THAN_OR_EQUAL_TO)) {

                    filterQueryBuffer.append('\u2264').append(dateFormat.format(toValue.getTime()));

                } else if (oe.equals(OperatorEnum.OPERATOR_ENUM_GREATER_THAN_OR_EQUAL_TO)) {

                    filterQueryBuffer.append('\u2265').append(dateFormat.format(fromValue.getTime()));
                }
            } else if (q.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_METER)) {
                // Appends the meter id. If the value was not a MeterEnum, this is the id of
                // METER_DEFAULT.
                filterQueryBuffer.append(meterEnum.id);
            }
        }

        return filterQueryBuffer.toString();
    }

    /**
     * Runs the search before choosing a name. A null, empty or blank name is replaced by the text
     * built from the queries.
     */
    public final MediaItem createGroup(Playlist3 folder, FileArchiveIntelligentGroup_DAO dao, String groupName) {

        ArrayList<String> filesInCollection = searchFileNames(dao);

        if (groupName == null || groupName.trim().length() <= 0) {
            groupName = buildQueryText(dao);
        }

        MediaItem newGroup = new MediaItem(groupName);
        newGroup.setGroupData(createGroupData(dao));
        // The new group goes in at position 0 of the folder, ahead of existing subgroups.
        insertSubgroup(folder, newGroup, 0);
        newGroup.setColor(Theme.greenColor);

        if (filesInCollection != null) {
            for (String fileName : filesInCollection) {
                addFileToGroupOptionally(newGroup, fileName, true);
            }
        }
        // Files are added first and the group is refreshed once after all of them.
        refreshGroup(newGroup);

        return newGroup;
    }

    /**
     * The search and the name are computed even when nothing is updated. A null group, or one that
     * is not a MediaItem, is returned as passed in.
     */
    public final Playlist3 updateGroup(Playlist3 intelligentGroup, FileArchiveIntelligentGroup_DAO dao, String groupName) {

        // find file names for new intelligent group search query
        ArrayList<String> filesInCollection = searchFileNames(dao);
        if (groupName == null || groupName.trim().length() <= 0) {
            groupName = buildQueryText(dao);
        }
        if (intelligentGroup != null && intelligentGroup instanceof MediaItem) {
            // The old contents are cleared before the new matches go in, so files that no longer
            // match do not stay in the group.
            clearGroup(intelligentGroup);

            // update name of group
            intelligentGroup.setName(groupName);
            intelligentGroup.setGroupData(createGroupData(dao));

            if (filesInCollection != null) {
                for (String fileName : filesInCollection) {
                    addFileToGroupOptionally(intelligentGroup, fileName, true);
                }
            }
            refreshGroup(intelligentGroup);
        }
        return intelligentGroup;
    }

    /**
     * Returns true when the file system is case-sensitive. If the check fails, the error is logged
     * and sorting stays enabled.
     */
    private boolean checkSortDisabled() {

        boolean disabled = false;
        try {
            disabled = AppUtils.isFileSystemCaseSensitive();
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
        }
        return disabled;
    }
}
