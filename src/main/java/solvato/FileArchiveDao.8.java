package solvato;

import com.solvato.id3.MeterEnum;
import com.solvato.preferences.SystemPreferences;
import com.solvato.widgets.filearchive.FileArchiveIntelligentGroup_DAO;
import com.solvato.widgets.filearchive.tree.ChoiceEnum;
import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject.ComparisonEnum;
import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject.IntelligentGroupQueryEnum;
import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject.OperatorEnum;
import com.solvato.widgets.filearchive.tree.QueryObject;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class FileArchiveDao {
    private static String VERSION_4_0_4 = "4.0.4";
    private static String VERSION_4_0_2 = "4.0.2";
    private static String VERSION_4_0_1 = "4.0.1";
    private static String VERSION_2_1_3 = "2.1.3";
    private Connection connection;
    private Logger logger;
    private Playlist3 rootGroup;
    private PreparedStatement deleteGroupsByContainerStatement;
    private String createFaSystemSql;
    private String createFaFileGroupSql;
    public static boolean initialized = false;

    /**
     * Stores the result of LicenceKeyStore.encrypt on the current SolvaTo version number under
     * the system key "dk", overwriting an existing value; the result is whatever updateSystemValue
     * reports.
     */
    private boolean checkCurrentVersionD() {
        int u_version = SystemPreferences.getInstance().getSolvaToVersionInt();
        String e_user_version = LicenceKeyStore.getInstance().encrypt(String.valueOf(u_version));
        return updateSystemValue("dk", e_user_version);
    }

    /**
     * Same value as checkCurrentVersionD, but written with insertSystemValue, so it creates the
     * "dk" entry instead of updating it.
     */
    private boolean checkCurrentVersionE() {
        int u_version = SystemPreferences.getInstance().getSolvaToVersionInt();
        String e_user_version = LicenceKeyStore.getInstance().encrypt(String.valueOf(u_version));
        return insertSystemValue("dk", e_user_version);
    }

    // Input wrapped in double quotes matches exactly, otherwise as a substring.
    private static String toLikeClause(String input) {
        // Single quotes are doubled so the value stays inside the SQL string literal, e.g. ab'c
        // gives  LIKE '%ab''c%'. An empty input gives  LIKE '%%', and a null input throws.
        String output = " LIKE '%" + input.replaceAll("'", "''") + "%'";
        // The length check keeps a lone " from counting as both the opening and the closing quote;
        // the trimming below would otherwise throw on it.
        if (input.length() > 1
                && input.startsWith("\"")
                && input.endsWith("\"")
                ) {
            // Strips exactly one quote from each end: "abc" gives  LIKE 'abc', with no %
            // wildcards.
            String input_trimmed = input.substring(1);
            input_trimmed = input_trimmed.substring(0, input_trimmed.length() - 1);
            output = " LIKE '" + input_trimmed.replaceAll("'", "''") + "'";
        }
        return output;
    }

    /**
     * Returns the Java-serialized form of the group, or null if writing fails (for example when
     * something in it is not Serializable). The failure is only logged.
     */
    private byte[] serialize(FileArchiveIntelligentGroup_DAO intelligentGroup_dao) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        byte[] yourBytes = null;

        try {
            out = new ObjectOutputStream(bos);
            out.writeObject(intelligentGroup_dao);
            yourBytes = bos.toByteArray();
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ex) {
                logger.log(Level.WARNING, "", ex);
            }
            try {
                bos.close();
            } catch (IOException ex) {
                logger.log(Level.WARNING, "", ex);
            }
        }
        return (yourBytes);
    }

    /**
     * Builds one SELECT over FA_FILE from the group's query list and returns the first mapped
     * column of every row. A null group gives an empty list, and SQL errors are logged, so the
     * caller never sees an exception.
     */
    private ArrayList<String> searchFileNames(FileArchiveIntelligentGroup_DAO intelligentGroup_dao) {
        ArrayList<String> output = new ArrayList<String>();
        if (intelligentGroup_dao == null) {
            return output;
        }

        StringBuffer select = new StringBuffer("SELECT DISTINCT(*) FROM FA_FILE WHERE (");
        int conditionSize = 0;
        String lastConnector;
        // CHOICE_ONE joins the conditions with OR. Any other choice, including null, joins them
        // with AND.
        if (intelligentGroup_dao.getChoisAnEnum() != null && intelligentGroup_dao.getChoisAnEnum().equals(ChoiceEnum.CHOICE_ONE)) {
            lastConnector = " OR ";
        } else {
            lastConnector = " AND ";
        }
        ArrayList<QueryObject> fileQueryObjectList_50 = intelligentGroup_dao.getSearchQueryList();

        for (QueryObject tmpQO : fileQueryObjectList_50) {
            if (tmpQO != null) {
                OperatorEnum operatorEnum;
                String key;
                String value = "";
                String value_from = null;
                String value_to = null;
                MeterEnum meterEnum = MeterEnum.METER_DEFAULT;


                // A String value feeds the text and number queries. A MeterEnum value is used only
                // by the meter query, and any other value leaves the defaults "" and
                // METER_DEFAULT.
                if (tmpQO.getValue() instanceof String) {
                    value = (String) tmpQO.getValue();
                } else if (tmpQO.getValue() instanceof MeterEnum) {
                    meterEnum = (MeterEnum) tmpQO.getValue();
                }
                if (tmpQO.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_ARTIST)
                        || tmpQO.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_TITLE)
                        || tmpQO.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_ALBUM)
                        || tmpQO.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_GENRE)
                        || tmpQO.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_COMMENT)
                        || tmpQO.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_DANCESTYLE)
                        || tmpQO.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_FILENAME)
                        || tmpQO.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_VERSION)
                        || tmpQO.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_COMPOSER)
                        ) {
                    boolean isFromBegin = true;
                    boolean isExact = false;
                    // Resulting flags: IS gives exact and from the beginning, CONTAINS neither,
                    // CONTAINS_NOT gives not from the beginning, and IS_NOT gives exact but not
                    // from the beginning. With no comparison, the defaults are from the beginning
                    // and not exact.
                    if (tmpQO.getComparisonEnum() != null
                            && tmpQO.getComparisonEnum() instanceof ComparisonEnum
                            ) {
                        if (tmpQO.getComparisonEnum().equals(ComparisonEnum.OPERATOR_ENUM_IS_NOT) || tmpQO.getComparisonEnum().equals(ComparisonEnum.OPERATOR_ENUM_CONTAINS_NOT)) {
                            isFromBegin = false;
                        }
                        if (tmpQO.getComparisonEnum().equals(ComparisonEnum.OPERATOR_ENUM_IS) || tmpQO.getComparisonEnum().equals(ComparisonEnum.OPERATOR_ENUM_IS_NOT)) {
                            isExact = true;
                        }
                    }
                    // Only conditions that appendCondition reports as added are counted, so the
                    // trailing-connector removal below runs only when at least one condition
                    // exists.
                    if (appendCondition(select, tmpQO.getIntelligentGroupQueryEnum().getName(), value, lastConnector, isFromBegin, isExact)) {
                        conditionSize = conditionSize + 1;
                    }
                } else if (tmpQO.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_YEAR)) {
                    // A numeric query without an operator adds nothing to the WHERE clause.
                    if ((operatorEnum = tmpQO.getOperatorEnum()) != null) {
                        key = "year";
                        int int_year = -1;
                        int int_year_from = -1;
                        int int_year_to = -1;

                        try {
                            // Integer.valueOf also throws NumberFormatException on null, so a
                            // missing or unparsable number stays at -1.
                            int_year = Integer.valueOf(value);
                        } catch (NumberFormatException nfex) {
                        }
                        try {
                            int_year_from = Integer.valueOf((String) tmpQO.getValueFrom());
                        } catch (NumberFormatException nfex) {
                        }
                        try {
                            int_year_to = Integer.valueOf((String) tmpQO.getValueTo());
                        } catch (NumberFormatException nfex) {
                        }
                        // Reversed bounds are swapped, e.g. from 2010 to 1990 becomes 1990..2010.
                        // A missing upper bound (-1) is never swapped into the lower position.
                        if (int_year_to >= 0 && int_year_to < int_year_from) {
                            int tmp_int = int_year_from;
                            int_year_from = int_year_to;
                            int_year_to = tmp_int;
                        }
                        // EQUAL_TO is written as a closed range on one value. With 1999 and AND
                        // this gives " (year >= 1999 AND year <= 1999)  AND ".
                        if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_EQUAL_TO)) {
                            select.append(" (").append(key).append(" >= ").append(int_year);
                            select.append(" AND ").append(key).append(" <= ").append(int_year).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_NOT_EQUAL_TO)) {
                            select.append(" ").append(key).append(" != ").append(int_year).append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_FROM_TO)) {
                            select.append(" (").append(key).append(" >= ").append(int_year_from).append(" AND ").append(key).append(" <= ").append(int_year_to).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_LESS_THAN_OR_EQUAL_TO)) {
                            // "> 0" keeps rows with no stored value (0 or below) out of a
                            // less-than search.
                            select.append(" (").append(key).append(" > 0 AND ").append(key).append(" <= ").append(int_year_to).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_GREATER_THAN_OR_EQUAL_TO)) {
                            select.append(" ").append(key).append(" >= ").append(int_year_from).append(' ').append(lastConnector);
                            conditionSize = conditionSize + 1;
                        }
                    }
                } else if (tmpQO.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_HITS)) {
                    if ((operatorEnum = tmpQO.getOperatorEnum()) != null) {
                        key = "hits";
                        int int_hits = -1;
                        int int_hits_from = -1;
                        int int_hits_to = -1;
                        try {
                            // Same parsing, swapping and operator handling as for the year,
                            // applied to the hits column.
                            int_hits = Integer.valueOf(value);
                        } catch (NumberFormatException nfex) {
                        }
                        try {
                            int_hits_from = Integer.valueOf((String) tmpQO.getValueFrom());
                        } catch (NumberFormatException nfex) {
                        }
                        try {
                            int_hits_to = Integer.valueOf((String) tmpQO.getValueTo());
                        } catch (NumberFormatException nfex) {
                        }
                        if (int_hits_to >= 0 && int_hits_to < int_hits_from) {
                            int tmp_int = int_hits_from;
                            int_hits_from = int_hits_to;
                            int_hits_to = tmp_int;
                        }
                        if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_EQUAL_TO)) {
                            select.append(" (").append(key).append(" >= ").append(int_hits);
                            select.append(" AND ").append(key).append(" <= ").append(int_hits).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_NOT_EQUAL_TO)) {
                            select.append(" ").append(key).append(" != ").append(int_hits).append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_FROM_TO)) {
                            select.append(" (").append(key).append(" >= ").append(int_hits_from).append(" AND ").append(key).append(" <= ").append(int_hits_to).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_LESS_THAN_OR_EQUAL_TO)) {
                            select.append(" (").append(key).append(" > 0 AND ").append(key).append(" <= ").append(int_hits_to).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_GREATER_THAN_OR_EQUAL_TO)) {
                            select.append(" ").append(key).append(" >= ").append(int_hits_from).append(' ').append(lastConnector);
                            conditionSize = conditionSize + 1;
                        }
                    }
                } else if (tmpQO.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_BPM)) {
                    if ((operatorEnum = tmpQO.getOperatorEnum()) != null) {
                        key = "bpm";
                        // BPM is compared as a double, so it is appended as 120.0, for example.
                        double double_bpm = -1.0;
                        double double_bpm_from = -1.0;
                        double double_bpm_to = -1.0;


                        try {
                            double_bpm = Double.valueOf(value);
                        } catch (NumberFormatException nfex) {
                        }

                        try {
                            value_from = (String) tmpQO.getValueFrom();
                            // Unlike Integer.valueOf, Double.valueOf throws NullPointerException
                            // on null, which the catch below would not stop. The explicit null
                            // checks are what keep a missing bound at -1.0.
                            if (value_from != null) {
                                double_bpm_from = Double.valueOf(value_from);
                            }
                        } catch (NumberFormatException nfex) {
                        }

                        try {
                            value_to = (String) tmpQO.getValueTo();
                            if (value_to != null) {
                                double_bpm_to = Double.valueOf(value_to);
                            }
                        } catch (NumberFormatException nfex) {
                        }

                        // Reversed bounds are swapped, e.g. 140 to 90 becomes 90..140. A missing
                        // upper bound (-1.0) is left alone.
                        if (double_bpm_to >= 0.0 && double_bpm_to < double_bpm_from) {
                            double tmp_db = double_bpm_from;
                            double_bpm_from = double_bpm_to;
                            double_bpm_to = tmp_db;
                        }
                        if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_EQUAL_TO)) {
                            select.append(" (").append(key).append(" >= ").append(double_bpm);
                            select.append(" AND ").append(key).append(" <= ").append(double_bpm).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_NOT_EQUAL_TO)) {
                            select.append(" ").append(key).append(" != ").append(double_bpm).append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_FROM_TO)) {
                            select.append(" (").append(key).append(" >= ").append(double_bpm_from).append(" AND ").append(key).append(" <= ").append(double_bpm_to).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_LESS_THAN_OR_EQUAL_TO)) {
                            select.append(" (").append(key).append(" > 0 AND ").append(key).append(" <= ").append(double_bpm_to).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_GREATER_THAN_OR_EQUAL_TO)) {
                            select.append(" ").append(key).append(" >= ").append(double_bpm_from).append(' ').append(lastConnector);
                            conditionSize = conditionSize + 1;
                        }
                    }
                } else if (tmpQO.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_RATING)) {
                    if ((operatorEnum = tmpQO.getOperatorEnum()) != null) {
                        key = "rating";
                        int int_rating = -1;
                        int int_rating_from = -1;
                        int int_rating_to = -1;

                        // The rating used by EQUAL_TO and NOT_EQUAL_TO comes from valueFrom, not
                        // from the text value. Both Integer and String forms are accepted.
                        try {
                            // String.valueOf of a null object is "null", so this skips a null
                            // bound; a String holding "null" is skipped too.
                            if (!String.valueOf(tmpQO.getValueFrom()).equals("null")) {
                                if (tmpQO.getValueFrom() instanceof Integer) {
                                    int_rating = (Integer) tmpQO.getValueFrom();
                                } else if (tmpQO.getValueFrom() instanceof String) {
                                    int_rating = Integer.valueOf((String) tmpQO.getValueFrom());
                                }
                            }
                        } catch (NumberFormatException nfex) {
                        }

                        try {
                            if (!String.valueOf(tmpQO.getValueFrom()).equals("null")) {
                                if (tmpQO.getValueFrom() instanceof Integer) {
                                    int_rating_from = (Integer) tmpQO.getValueFrom();
                                } else if (tmpQO.getValueFrom() instanceof String) {
                                    int_rating_from = Integer.valueOf((String) tmpQO.getValueFrom());
                                }
                            }
                        } catch (NumberFormatException nfex) {
                        }

                        try {
                            if (!String.valueOf(tmpQO.getValueTo()).equals("null")) {
                                if (tmpQO.getValueTo() instanceof Integer) {
                                    int_rating_to = (Integer) tmpQO.getValueTo();
                                } else if (tmpQO.getValueTo() instanceof String) {
                                    int_rating_to = Integer.valueOf((String) tmpQO.getValueTo());
                                }
                            }
                        } catch (NumberFormatException nfex) {
                        }

                        // Reversed rating bounds are swapped the same way as for the year.
                        if (int_rating_to >= 0 && int_rating_to < int_rating_from) {
                            int tmp_int = int_rating_from;
                            int_rating_from = int_rating_to;
                            int_rating_to = tmp_int;
                        }
                        if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_EQUAL_TO)) {
                            select.append(" (").append(key).append(" >= ").append(int_rating);
                            select.append(" AND ").append(key).append(" <= ").append(int_rating).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_NOT_EQUAL_TO)) {
                            select.append(" ").append(key).append(" != ").append(int_rating).append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_FROM_TO)) {
                            select.append(" (").append(key).append(" >= ").append(int_rating_from).append(" AND ").append(key).append(" <= ").append(int_rating_to).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_LESS_THAN_OR_EQUAL_TO)) {
                            select.append(" (").append(key).append(" > 0 AND ").append(key).append(" <= ").append(int_rating_to).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_GREATER_THAN_OR_EQUAL_TO)) {
                            select.append(" ").append(key).append(" >= ").append(int_rating_from).append(' ').append(lastConnector);
                            conditionSize = conditionSize + 1;
                        }
                    }
                } else if (tmpQO.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_LAST_PLAYED)) {
                    if ((operatorEnum = tmpQO.getOperatorEnum()) != null) {
                        key = "lastplayed";
                        // Times are epoch milliseconds, and every bound defaults to the current
                        // time when its date is absent.
                        long dt_lastplayed = new Date().getTime();
                        long dt_lastplayed_from = new Date().getTime();
                        long dt_lastplayed_from_last = new Date().getTime();
                        long dt_lastplayed_to_last = new Date().getTime();

                        try {
                            if (tmpQO.getValueFrom() != null) {
                                dt_lastplayed = ((Date) tmpQO.getValueFrom()).getTime();
                            }
                        } catch (NumberFormatException nfex) {
                        }

                        try {
                            if (tmpQO.getValueFrom() != null) {
                                dt_lastplayed_from = ((Date) tmpQO.getValueFrom()).getTime();
                                // Upper bounds come from addOneDay while lower bounds use the raw
                                // date. EQUAL_TO therefore spans from valueFrom to
                                // addOneDay(valueFrom), and FROM_TO ends at addOneDay(valueTo).
                                dt_lastplayed_from_last = addOneDay((Date) tmpQO.getValueFrom()).getTime();
                            }
                        } catch (NumberFormatException nfex) {
                        }

                        try {
                            if (tmpQO.getValueTo() != null) {
                                dt_lastplayed_to_last = addOneDay((Date) tmpQO.getValueTo()).getTime();
                            }
                        } catch (NumberFormatException nfex) {
                        }

                        // This swap has no missing-value guard because both bounds always hold a
                        // time, the current time when no date is given.
                        if (dt_lastplayed_to_last < dt_lastplayed_from) {
                            long tmp_l = dt_lastplayed_from;
                            dt_lastplayed_from = dt_lastplayed_to_last;
                            dt_lastplayed_to_last = tmp_l;
                        }

                        if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_EQUAL_TO)) {
                            select.append(" (").append(key).append(" >= ").append(dt_lastplayed);
                            select.append(" AND ").append(key).append(" <= ").append(dt_lastplayed_from_last).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_NOT_EQUAL_TO)) {
                            // NOT_EQUAL_TO is the outside of the EQUAL_TO span. Both ends are
                            // inclusive here as well, so rows exactly on either boundary match
                            // both operators.
                            select.append(" (").append(key).append(" <= ").append(dt_lastplayed).append(" OR ").append(key).append(" >= ").append(dt_lastplayed_from_last).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_FROM_TO)) {
                            select.append(" (").append(key).append(" >= ").append(dt_lastplayed_from).append(" AND ").append(key).append(" <= ").append(dt_lastplayed_to_last).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_LESS_THAN_OR_EQUAL_TO)) {
                            select.append(" (").append(key).append(" > 0 AND ").append(key).append(" <= ").append(dt_lastplayed_to_last).append(") ").append(lastConnector);
                            conditionSize = conditionSize + 1;
                        } else if (operatorEnum.equals(OperatorEnum.OPERATOR_ENUM_GREATER_THAN_OR_EQUAL_TO)) {
                            select.append(" ").append(key).append(" >= ").append(dt_lastplayed_from).append(' ').append(lastConnector);
                            conditionSize = conditionSize + 1;
                        }
                    }
                } else if (tmpQO.getIntelligentGroupQueryEnum().equals(IntelligentGroupQueryEnum.QUERY_METER)) {
                    // Meter is matched on the enum's id. It is always added, even when the value
                    // was not a MeterEnum, in which case METER_DEFAULT is used.
                    select.append(" meter = ").append(meterEnum.id).append(' ').append(lastConnector);
                    conditionSize = conditionSize + 1;
                }
            }
        }
        // Every appended condition ends with the connector, so only the last one is cut, leaving
        // "... cond1 AND cond2".
        if (conditionSize > 0) {
            int dl_index = select.lastIndexOf(lastConnector);
            select.delete(dl_index, dl_index + lastConnector.length());
        }
        select.append(");");
        Statement query_50_Statement = null;
        ResultSet searchResultSet = null;
        try {
            query_50_Statement = connection.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            searchResultSet = query_50_Statement.executeQuery(select.toString());
            HashMap<Integer, Integer> columnPositions_fileSelectionRS = mapColumnPositions(searchResultSet);
            while (searchResultSet.next()) {
                // Reads the column that mapColumnPositions maps for position 1.
                String fileName = searchResultSet.getString(columnPositions_fileSelectionRS.get((int) 1));
                output.add(fileName);
            }
        } catch (SQLException ex) {
            // The full query text is logged, and the names read before the failure are still
            // returned.
            logger.log(Level.WARNING, "Search-Query: " + select, ex);
        } finally {
            // The result set and the statement are closed in separate try blocks, so a failure
            // closing one still lets the other close.
            try {
                if (searchResultSet != null) {
                    searchResultSet.close();
                }
            } catch (SQLException ex) {
                logger.log(Level.WARNING, "", ex);
            }
            try {
                if (query_50_Statement != null) {
                    query_50_Statement.close();
                }
            } catch (SQLException ex) {
                logger.log(Level.WARNING, "", ex);
            }
        }
        return output;
    }

}
