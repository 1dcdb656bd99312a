package solvato;

import com.solvato.id3.MeterEnum;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads and writes the file-archive tables FA_FILE and FA_GROUP through one JDBC connection,
 * reusing prepared statements held in fields across calls.
 */
public final class FileArchiveDao
{
    private static String VERSION_4_0_4 = "4.0.4";
    private static String VERSION_4_0_3 = "4.0.3";
    private static String VERSION_4_0_2 = "4.0.2";
    private static String VERSION_4_0_1 = "4.0.1";
    private static String VERSION_4_0_0 = "4.0.0";
    private static String VERSION_3_0_3 = "3.0.3";
    private static String VERSION_3_0_0 = "3.0.0";
    private static String VERSION_2_3_9 = "2.3.9";
    private static String VERSION_2_2_2 = "2.2.2";
    private static String VERSION_2_1_3 = "2.1.3";
    private static String VERSION_2_1_1 = "2.1.1";
    private static String VERSION_2_1_0 = "2.1.0";
    private static String VERSION_2_0_9 = "2.0.9";
    private static String VERSION_2_0_5 = "2.0.5";

    private Connection con;
    private Logger logger;
    private FileArchiveDatabase connectionProvider;

    private PreparedStatement insertGroupStatement;
    private PreparedStatement updateGroupStatement;
    private PreparedStatement selectGroupStatement;

    private PreparedStatement updateFileStatement;
    private String insertFaGroupSql;

    private PreparedStatement updateFileHitsStatement;
    private PreparedStatement updateFileReplayGainStatement;
    private PreparedStatement updateBpmStatement;
    private PreparedStatement updateFileLastPlayedStatement;
    private boolean closed = false;

    private String removeFilesWithoutGroupSql;
    public static boolean initialized = false;

    /**
     * Read once per instance. When true, search results are not ordered by SRC and duplicate
     * sources are not skipped.
     */
    private boolean sortDisabled = detectSortDisabled();


    /**
     * Search the file-archive. If a search text is given, each of its words is matched against all searchable
     * columns. Otherwise all given not empty attributes are searched for.
     * @param data TrackInfo2 instance with attributes to search for.
     * @param fullTextSearch if true, the attributes are joined with 'OR', otherwise with 'AND'.
     * @return p, a Playlist3 instance containing all matching tracks, or null if there was nothing to search for or nothing was found.
     */
    public final Playlist3 searchFiles(TrackInfo2 data, boolean fullTextSearch)
    {
        FileArchiveDao.initialized = false;
        StringBuffer query = new StringBuffer();
        query.append("SELECT id,src")
             .append(" FROM")
             .append(" FA_FILE")
             .append(" WHERE")
             .append(" (");

        StringBuffer desc = new StringBuffer();
        int noEntries = 0;

        String op;
        String[] attrNames = {"artist", "title", "version", "comment", "album", "src", "genre", "dancestyle", "meter", "composer"};
        if (fullTextSearch)
        {
            op = " OR ";
        }
        else
        {
            op = " AND ";
        }
        if (data.searchText != null && data.searchText.length() > 0)
        {
            logger.info("Do full text search");

            String input = data.searchText;
            desc.append(input);

            // The split is on single whitespace characters, so two spaces in a row give an empty
            // word, which becomes LIKE '%%' and matches any non-null value. Text made only of
            // whitespace gives no words at all, so noEntries stays 0 and the method returns null.
            String[] split_LIKEs = input.split("\\s");
            String s_unquoted;
            for (int i = 0; i < split_LIKEs.length; i++)
            {
                String likeValue = split_LIKEs[i];

                // Each word is ORed across all ten columns, and the words are joined by INTERSECT,
                // so a row must match every word, each in some column. For example, "foo bar"
                // gives (artist LIKE '%foo%' OR ... composer LIKE '%foo%') INTERSECT SELECT id,src
                // ... (artist LIKE '%bar%' OR ...).
                for (int j = 0; j < attrNames.length; j++)
                {
                    query.append(attrNames[j]);

                    // A word wrapped in double quotes is matched without % wildcards. For example,
                    // "Live" in quotes gives LIKE 'Live'. The length check keeps a lone quote
                    // character from being unwrapped, while a pair of quotes with nothing between
                    // them gives LIKE ''.
                    if (likeValue.length() > 1 && likeValue.startsWith("\"") && likeValue.endsWith("\""))
                    {
                        s_unquoted = likeValue.substring(1);
                        s_unquoted = s_unquoted.substring(0,s_unquoted.length()-1);
                        query.append(" LIKE '").append(s_unquoted.replaceAll("'","''")).append("'");
                    }
                    else
                    {
                        query.append(" LIKE '%").append(likeValue.replaceAll("'","''")).append("%'");
                    }

                    if (j+1 < attrNames.length)
                    {
                        query.append(" OR ");
                    }
                    noEntries++;
                }
                if (i+1 < split_LIKEs.length)
                {
                    query.append(")");
                    // INTERSECT also collapses identical (id, src) rows.
                    query.append(" INTERSECT ");
                    query.append("SELECT id,src")
                         .append(" FROM")
                         .append(" FA_FILE")
                         .append(" WHERE")
                         .append(" (");
                }
            }
            query.append(")");
            if (!sortDisabled)
            {
               // Placed after the last SELECT, the ORDER BY applies to the whole compound query.
               query.append("  ORDER BY SRC");
            }
        }
        else
        {
            if (appendCriterion(query,"artist",data.artist,op))
            {
                desc.append(data.artist).append(' ');
                noEntries++;
            }
            if (appendCriterion(query,"title",data.title,op))
            {
                desc.append(data.title).append(' ');
                noEntries++;
            }
            if (appendCriterion(query,"album",data.album,op))
            {
                desc.append(data.album).append(' ');
                noEntries++;
            }
            if (appendCriterion(query,"genre",data.genre,op))
            {
                desc.append(data.genre).append(' ');
                noEntries++;
            }
            // The version field is matched against the comment column.
            if (appendCriterion(query,"comment",data.version,op))
            {
                desc.append(data.version).append(' ');
                noEntries++;
            }
            if (appendCriterion(query,"dancestyle",data.danceStyle,op))
            {
                desc.append(data.danceStyle).append(' ');
                noEntries++;
            }
            if (appendCriterion(query,"composer",data.composer,op))
            {
                desc.append(data.composer).append(' ');
                noEntries++;
            }
            
            // year range
            Integer yearMin = data.track;
            // The year bounds come from track (minimum) and bitrate (maximum), and null or zero
            // means the bound is unset. With only a maximum, year > 0 also drops rows with no
            // year. For example, minimum 1990 and maximum 0 gives "year >= 1990 AND ".
            Integer yearMax = data.bitrate;
            if (yearMin != null && yearMax != null && yearMin.intValue() > 0 && yearMax.intValue() > 0)
            {
                query.append(" (year >= ").append(yearMin).append(" AND year <= ").append(yearMax).append(") ").append(op);
                desc.append(yearMin).append("\u2013").append(yearMax);
                noEntries++;
            }
            else if(yearMin != null && yearMin.intValue() > 0)
            {
                query.append(" year >= ").append(yearMin).append(' ').append(op);
                desc.append(yearMin);
                noEntries++;
            }
            else if(yearMax != null && yearMax.intValue() > 0)
            {
                query.append(" (year > 0 AND year <= ").append(yearMax).append(") ").append(op);
                desc.append("\u2013").append(yearMax);
                noEntries++;
            }
            
            Double bpmMin = data.bpm;
            // The bpm bounds come from bpm (minimum) and replayGain (maximum), with the same unset
            // rules as the year bounds.
            Double bpmMax = data.replayGain;
            if (bpmMin != null && bpmMax != null && bpmMin > 0.0 && bpmMax > 0.0)
            {
                query.append(" (bpm >= ").append(bpmMin).append(" AND bpm <= ").append(bpmMax).append(") ").append(op);
                desc.append(bpmMin).append("\u2013").append(bpmMax);
                noEntries++;
            }
            else if (bpmMin != null && bpmMin > 0.0)
            {
                query.append(" bpm >= ").append(bpmMin).append(' ').append(op);
                desc.append(bpmMin);
                noEntries++;
            }
            else if(bpmMax != null && bpmMax > 0.0)
            {
                query.append(" (bpm > 0 AND bpm <= ").append(bpmMax).append(") ").append(op);
                desc.append("\u2013").append(bpmMax);
                noEntries++;
            }
            // rating range
            Integer ratingMin = data.rating;
            // The rating bounds come from rating (minimum) and tracksTotal (maximum), with the
            // same unset rules as the year bounds.
            Integer ratingMax = data.tracksTotal;
            if (ratingMin != null && ratingMax != null && ratingMin.intValue() > 0 && ratingMax.intValue() > 0)
            {
                query.append(" (rating >= ").append(ratingMin).append(" AND rating <= ").append(ratingMax).append(") ").append(op);
                desc.append(ratingMin).append("\u2013").append(ratingMax);
                noEntries++;
            }
            else if(ratingMin != null && ratingMin.intValue() > 0)
            {
                query.append(" rating >= ").append(ratingMin).append(' ').append(op);
                desc.append(ratingMin);
                noEntries++;
            }
            else if(ratingMax != null && ratingMax.intValue() > 0)
            {
                query.append(" (rating > 0 AND rating <= ").append(ratingMax).append(") ").append(op);
                desc.append("\u2013").append(ratingMax);
                noEntries++;
            }
            
            MeterEnum meterEnum;
            if ( (meterEnum = data.meter) != null)
            {
                // The meter is compared by its numeric id, with no quoting.
                query.append(" meter = ").append(meterEnum.id).append(' ').append(op);
                desc.append(meterEnum.id);
                noEntries++;
            }
            if (appendCriterion(query,"src",data.filePath,op))
            {
                desc.append(data.filePath).append(' ');
                noEntries++;
            }

            if (noEntries > 0)
            {
                // Every criterion above ends with op, so the last occurrence of op is always the
                // trailing one and is cut here. For example, "artist LIKE '%x%' AND " loses its
                // final " AND ". A value that itself contains " AND " sits earlier in the text and
                // is left alone.
                int index = query.lastIndexOf(op);
                query.delete(index, index + op.length());
            }
            query.append(")");
            if (!sortDisabled)
            {
               query.append("  ORDER BY SRC");
            }
        }

        // Returns null when nothing was given to search for, without running any query.
        if (noEntries <= 0)
        {
            return null;
        }

        if (desc.length() == 0)
        {
            desc.append(I18nManager2.getInstance().getText("filearchive/search/label"));
        }

        Playlist3 p = new Playlist3(desc.toString());
        // Prefixing the id with the search-results group id keeps result groups under that system
        // group.
        p.setUniqueId(SystemGroup.SEARCH_RESULTS.getGroupId() + "." + p.getUniqueId());
        // The search group is written before the query runs, so the found files can be added to
        // it. If no row comes back, the group is removed again below.
        insertSubgroup(getSearchResultsGroup(),p,0);
        Statement st =  null;
        ResultSet rs = null;
        boolean removeGroup = true;
        try
        {
            st = con.createStatement(
                            ResultSet.TYPE_FORWARD_ONLY,
                            ResultSet.CONCUR_READ_ONLY);

            rs = st.executeQuery(query.toString());
            List alreadyKnownSrcList = new ArrayList();

            HashMap posMap = mapColumnPositions(rs);

            while(rs.next())
            {
                // Columns are found by name through the position map rather than by fixed index.
                String fileSrc = rs.getString(((Integer)posMap.get(DbColumn.ENUM_FA_FILE_COL_SRC.id)).intValue());
                int found = -1;
                // Duplicate sources are only skipped when sorting is on. The lookup expects
                // alreadyKnownSrcList to stay in the order of the comparator, and rows are
                // appended in the order they arrive.
                if (!sortDisabled)
                {
                   found = binarySearch(alreadyKnownSrcList,fileSrc,new CaseInsensitiveComparator(this));
                }

                if(found < 0)
                {
                    String fileId = rs.getString(((Integer)posMap.get(DbColumn.ENUM_FA_FILE_COL_ID.id)).intValue());
                    addFileToGroupOptionally(p,fileId,true);
                    alreadyKnownSrcList.add(fileSrc);
                }

                // Any row, even a skipped duplicate, is enough to keep the search group.
                removeGroup = false;
                // The flag was reset at the start of the search, so the read loop ends after the
                // current row only if the flag turns true while rows are being read.
                if (initialized)     // stop reading further results
                {
                    break;
                }
            }

            if (removeGroup)
            {
                removeGroupRecursive(p,true);
                p = null;
            }
        }
        catch (SQLException e)
        {
            // On a query error the search group has already been inserted. It stays in place and
            // is returned, possibly with no files.
            logger.log(Level.WARNING, "Search-Query: " + query,e);
        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch(SQLException ex1)
                {
                    logger.log(Level.WARNING, "",ex1);
                }
            }
            if (st != null)
            {
                try
                {
                    st.close();
                }
                catch(SQLException ex2)
                {
                    logger.log(Level.WARNING, "",ex2);
                }
            }
        }

        return p;
    }

    /**
     * Returns the index of a match, or -(floor)-1 when there is none, so any negative result means
     * not found. For example, ending with floor 3 gives -4.
     */
    private static int binarySearch(List list, Object obj, Comparator comparator)
    {

        int floor = 0;
        int ceiling = list.size() - 1;
        while (floor <= ceiling)
        {
            int mid = floor + ceiling;

            int mid_before = mid + 1 > ceiling ? mid  : mid + 1;       // next index, capped at ceiling

            Object before = list.get(mid);
            Object after = list.get(mid_before);

            int comp = comparator.compare(before, obj);
            comparator.compare(after, obj);

            if (comp < 0)   //before < obj
            {
                floor = mid + 1;
            }
            else if (comp > 0)  //before > obj
            {
                ceiling = mid - 1;
            }
            else
            {
                return mid;
            }
        }

        return -floor - 1;
    }

    private boolean appendCriterion(StringBuffer query, String attr, String newVal, String op)
    {
        return appendCondition(query,attr,newVal,op,true,false);
    }

    /**
     * Appends "attr LIKE '%value%'" followed by op. isInclusive false switches to NOT LIKE, and
     * isEquality true drops the % wildcards. A null or empty value appends nothing and returns
     * false. Single quotes are doubled, which is how SQL writes a quote inside a string literal.
     * For example, x'y gives artist LIKE '%x''y%' AND .
     */
    private static boolean appendCondition(StringBuffer query, String attr, String newVal, String op, boolean isInclusive, boolean isEquality)
    {
        if (newVal != null && newVal.length() > 0)
        {
            query.append(attr);
            if (isInclusive)
            {
                query.append(" LIKE '");
            }
            else
            {
                query.append(" NOT LIKE '");
            }
            if (!isEquality && newVal.length() > 0)
            {
                query.append("%");
            }
            query.append(newVal.replaceAll("'","''"));
            if (!isEquality && newVal.length() > 0)
            {
                query.append("%");
            }
            query.append("'");
            query.append(op);
            return true;
        }
        return false;
    }

    public final boolean addFirstSubgroup(final Playlist3 p, Playlist3 newGroup)
    {
        return insertSubgroup(p,newGroup,0);
    }

    /**
     * insertAdjacent is 0 when called from addFirstSubgroup and 1 when called from appendSubgroup.
     * The subgroup is added to the parent object only after the insert reports success.
     */
    private boolean insertSubgroup(final Playlist3 parent, Playlist3 subgroup, int insertAdjacent)
    {
        boolean success = false;

        try
        {
            // The connection is fetched again on each call and stored in con, which every other
            // method here then uses.
            con = connectionProvider.ensureConnection();

            // This statement is prepared on every call and closed in finally, unlike the other
            // statements, which are kept in fields and reused.
            insertGroupStatement = con.prepareStatement(insertFaGroupSql);

            insertGroupStatement.setString(1,subgroup.getUniqueId());
            insertGroupStatement.setString(2,subgroup.getName4());
            insertGroupStatement.setString(3,parent.getUniqueId());

            if (!parent.getUniqueId().equals(SystemGroup.UNSORTED.getGroupId())) // no color code below the unsorted group
            {
                 insertGroupStatement.setString(4,parent.getColorText());
            }
            insertGroupStatement.setString(5,subgroup.getDescription());
            insertGroupStatement.setInt(6,subgroup.getSortOrder());
            insertGroupStatement.setInt(7,insertAdjacent);
            insertGroupStatement.setBytes(8,subgroup.getImageData());

            int rows = insertGroupStatement.executeUpdate();

            if (rows != -1)
            {
                success = true;
                parent.addChild(subgroup);
                logger.info("Add subgroup '"+subgroup.getName4()+"' to group '"+parent.getName4()+"'");
            }
            else
            {
                success = false;
                logger.warning("Couldn't insert group = " + subgroup.getName4() + " to db");
            }

            // The insert is committed explicitly, and on SQLException it is rolled back instead.
            con.commit();

        }
        catch (SQLException e)
        {
            success = false;
            logger.log(Level.WARNING, "Couldn't insert fileArchiveGroup", e);

            try
            {
                con.rollback();
            }
            catch (SQLException ex1)
            {
                logger.log(Level.WARNING, "",e);
            }
        }
        finally
        {
            if (insertGroupStatement != null)
            {
                try
                {
                    insertGroupStatement.close();
                }
                catch (SQLException ex2)
                {
                    logger.log(Level.WARNING, "",ex2);
                }
            }
        }

        return success;

    }

    private boolean appendSubgroup(final Playlist3 p, Playlist3 newGroup)
    {
        return insertSubgroup(p, newGroup, 1);
    }

    public final boolean updateFile(Track3 detectedFile)
    {
        boolean success = false;
        int meterId = 0;
        try
        {
            // The key is bound twice, here as a column value and again as parameter 23 to pick the
            // row to update.
            updateFileStatement.setString(1, detectedFile.getKey());
            updateFileStatement.setString(2, detectedFile.getPath());
            updateFileStatement.setString(3, detectedFile.getArtist());
            updateFileStatement.setString(4, detectedFile.getAlbum());
            updateFileStatement.setDouble(5, detectedFile.getRating2());
            updateFileStatement.setString(6, detectedFile.getTitle());
            updateFileStatement.setString(7, detectedFile.getGenre());
            updateFileStatement.setString(8, detectedFile.getComposer());
            updateFileStatement.setString(9, detectedFile.getDisplayName());
            updateFileStatement.setString(10, detectedFile.getComment());
            updateFileStatement.setLong(11, detectedFile.getLength());
            updateFileStatement.setInt(12, detectedFile.getBpm());
            updateFileStatement.setInt(13, detectedFile.getPlayCount());
            updateFileStatement.setDouble(14, detectedFile.getReplayGain());
            updateFileStatement.setInt(15, detectedFile.getTrackPosition());
            updateFileStatement.setInt(16, detectedFile.getTrackNumber());
            updateFileStatement.setInt(17, detectedFile.getTrackTotal());
            updateFileStatement.setInt(18, detectedFile.getWmpRating());

            // A track without a meter makes getMeter() null. The NullPointerException is caught so
            // meterId stays 0.
            try
            {
                meterId = detectedFile.getMeter().id;
            }
            catch (NullPointerException npe)
            {
                // no meter: keep 0
            }
            updateFileStatement.setInt(19, meterId);
            updateFileStatement.setString(20, detectedFile.getDanceStyle());
            updateFileStatement.setLong(21, detectedFile.getLastPlayed());
            updateFileStatement.setString(22, detectedFile.getNotes());
            updateFileStatement.setString(23, detectedFile.getKey());

            int rows = updateFileStatement.executeUpdate();
            if (rows != -1)
            {
                success = true;
            }
            else
            {
                success = false;
            }
        }
        catch (SQLException e)
        {
            logger.log(Level.WARNING, "Couldn't update file: ",e);
        }

        return success;
    }

    public final boolean updateBpm(Track3 param)
    {
        try
        {
            updateBpmStatement.setDouble(1,param.getRating2());
            updateBpmStatement.setString(2, param.getKey());

            int rows = updateBpmStatement.executeUpdate();
            if (rows != -1)
            {
                logger.fine("File-BPM successfully updated. File: "+param+" - BPM: "+param.getRating2());

                return true;
            }
            else
            {
                logger.warning("Couln't update BPM of file "+param+" - BPM: "+param.getRating2());
            }
        }
        catch (SQLException e)
        {
            logger.log(Level.WARNING, "Couln't update BPM of file "+param+" - BPM: "+param.getRating2(),e);
        }

        return false;
    }
        public final boolean updateLastPlayed(Track3 param)
    {
        try
        {
            updateFileLastPlayedStatement.setDouble(1,param.getLastPlayed());
            updateFileLastPlayedStatement.setString(2, param.getKey());

            int rows = updateFileLastPlayedStatement.executeUpdate();
            if (rows != -1)
            {
                logger.fine("File-LastPlayed successfully updated. File: "+param+" - LastPlayed: "+param.getLastPlayed());

                return true;
            }
            else
            {
                logger.warning("Couln't update LastPlayed of file "+param+" - LastPlayed: "+param.getLastPlayed());
            }
        }
        catch (SQLException e)
        {
            logger.log(Level.WARNING, "Couln't update LastPlayed of file "+param+" - LastPlayed: "+param.getLastPlayed(),e);
        }

        return false;
    }

    public final boolean updateHits(Track3 param)
    {
        // nothing to do once closed
        if (closed)
        {
            return true;
        }

        try
        {
            // clearParameters drops any values left from the previous call on this reused
            // statement.
            updateFileHitsStatement.clearParameters();
            updateFileHitsStatement.setInt(1,param.getPlayCount());
            updateFileHitsStatement.setLong(2,param.getLength());
            updateFileHitsStatement.setString(3,param.getKey());

            int rows = updateFileHitsStatement.executeUpdate();
            if (rows != -1)
            {
                logger.info("File hits and length successfully updated. File: "+param+" - Hits: "+param.getPlayCount()+" Length: "+param.getLength());

                return true;
            }
            else
            {
                logger.warning("Couln't update file hits of file "+param+" - Hits: "+param.getPlayCount()+" Length: "+param.getLength());
            }
        }
        catch (SQLException e)
        {
            logger.log(Level.WARNING, "Couln't update file hits of file "+param+" - Hits: "+param.getPlayCount()+" Length: "+param.getLength(),e);
        }

        return false;
    }

        public final boolean updateReplayGain(Track3 param)
    {
        try
        {
            updateFileReplayGainStatement.setDouble(1,param.getReplayGain());
            updateFileReplayGainStatement.setString(2, param.getKey());

            int rows = updateFileReplayGainStatement.executeUpdate();
            if (rows != -1)
            {
                logger.fine("File-ReplayGain successfully updated. File: "+param+" - ReplayGain: "+param.getReplayGain());

                return true;
            }
            else
            {
                logger.warning("Couln't update replaygain of file "+param+" - replaygain: "+param.getReplayGain());
            }
        }
        catch (SQLException e)
        {
            logger.log(Level.WARNING, "Couln't update replaygain of file "+param+" - replaygain: "+param.getReplayGain(),e);
        }

        return false;
    }


    public final boolean updateGroup(Playlist3 p)
    {
        if (p == null)
        {
            return true;
        }
        boolean success = false;
        try
        {
            updateGroupStatement.setString(1,p.getUniqueId());
            updateGroupStatement.setString(2, p.getName4());
            // A group with no parent is stored with an empty parent id rather than NULL.
            if (p.getParentId() != null)
            {
                updateGroupStatement.setString(3, p.getParentId());
            }
            else
            {
                updateGroupStatement.setString(3, "");
            }
            updateGroupStatement.setString(4, p.getColorText());
            updateGroupStatement.setString(5, p.getDescription());
            updateGroupStatement.setInt(6,p.getSortOrder());
            updateGroupStatement.setBytes(7, p.getImageData());
            // The unique id is bound again to pick the row being updated.
            updateGroupStatement.setString(8, p.getUniqueId());

            int rows = updateGroupStatement.executeUpdate();

            if (rows != -1)
            {
                success = true;
                logger.info("Group " +p.getName4()+" updated to db.");
            }
            else
            {
                success = false;
                logger.warning("Couldn't update group = " + p.getName4() + " in db");
            }
        }
        catch (SQLException e)
        {
            logger.log(Level.WARNING, "",e);
        }


        return success;
    }

    public final boolean updateSession(CueSnapshot snapshot)
    {
        if (snapshot == null)
        {
            return true;
        }
        boolean success = false;
        try
        {
            selectGroupStatement.setString(1,snapshot.getUniqueId());
            selectGroupStatement.setString(2, snapshot.getName4());
            selectGroupStatement.setTimestamp(3, snapshot.getDepth());
            selectGroupStatement.setString(4, snapshot.getLabel());
            // The unique id is bound again to pick the row being updated.
            selectGroupStatement.setString(5, snapshot.getUniqueId());

            int rows = selectGroupStatement.executeUpdate();

            if (rows != -1)
            {
                success = true;
                logger.info("PH-Session " +snapshot.getName4()+" updated to db.");
            }
            else
            {
                success = false;
                logger.warning("Couldn't update PH-Session = " + snapshot.getName4() + " in db");
            }
        }
        catch (SQLException e)
        {
            logger.log(Level.WARNING, "",e);
        }


        return success;
    }

    /**
     * Returns the number of removed rows, or -1 when the delete failed.
     */
    public final int removeFilesWithoutGroup()
    {
        int result = -1;
        try
        {
            Statement s = con.createStatement();
            result = s.executeUpdate(removeFilesWithoutGroupSql);
            if (result >= 0)
            {
                logger.info("Removed "+result+" files without group.");
            }
            else
            {
                logger.warning("Failed removing files without group from DB");
            }
        }
        catch (SQLException e)
        {
            logger.log(Level.WARNING,"Failed removing files without group from DB",e);
        }

        return result;
    }

    public final int countGroups(boolean includeWellknownSystemGroups)
    {
        int count = 0;

        Statement s = null;
        ResultSet rs = null;
        String notInBuiltIn = " ";
        // When system groups are excluded, the ids from SystemGroup.quotedIdList() are filtered
        // out. With them included, the format gets a single space and the query counts every
        // group.
        if (!includeWellknownSystemGroups)
        {
            notInBuiltIn = String.format("WHERE id NOT IN (%s)", SystemGroup.quotedIdList());
        }
        String sql = String.format("SELECT COUNT(id) FROM FA_GROUP %s", notInBuiltIn);
        try
        {
            s = con.createStatement(
                            ResultSet.TYPE_FORWARD_ONLY,
                            ResultSet.CONCUR_READ_ONLY);

            rs = s.executeQuery(sql);
            if (rs.next())
            {
                count = rs.getInt(1);
            }
        }
        catch (SQLException e)
        {
            // On an error the count stays 0, which cannot be told apart from an empty table.
            logger.log(Level.WARNING,"Couldn't read count of fa_groups", e);
        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch(SQLException ex1)
                {
                    logger.log(Level.WARNING, "",ex1);
                }
            }
            if (s != null)
            {
                try
                {
                    s.close();
                }
                catch(SQLException ex2)
                {
                    logger.log(Level.WARNING, "", ex2);
                }
            }
        }

        return count;
    }

}
