package solvato;
import com.solvato.preferences.SystemPreferences;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Data access for the file archive tables FA_FILE, FA_FILE_GROUP, FA_GROUP, FA_SYSTEM and the PH
 * session tables. SQL failures are logged as warnings and reported through false, -1, null or
 * partial lists, never thrown.
 */
public final class FileArchiveDao {

    private static String VERSION_4_0_4 = "4.0.4";
    private static String version403 = "4.0.3";
    private static String VERSION_4_0_2 = "4.0.2";
    private static String VERSION_4_0_1 = "4.0.1";
    private static String version300 = "3.0.0";
    private static String VERSION_2_3_9 = "2.3.9";
    private static String VERSION_2_2_2 = "2.2.2";
    private static String VERSION_2_1_1 = "2.1.1";
    private static String VERSION_2_1_0 = "2.1.0";
    private static String VERSION_2_0_9 = "2.0.9";
    private static String VERSION_2_0_5 = "2.0.5";
    /**
     * Holds the same value as VERSION_4_0_4.
     */
    private static String currentVersion = "4.0.4";
    private Connection  connection;
    private Logger      logger;
    private FileArchiveDatabase    faDb;
    private ComponentFactory componentFactory;
    private PreparedStatement  removeAllGroupsStatement;
    private PreparedStatement  removeAllFilesStatement;
    private PreparedStatement  selectChildGroupsStatement;
    private PreparedStatement  removeFileFromGroupStatement;
    private PreparedStatement  selectFileBySrcStatement;
    private String sqlCreateTableFaFile;
    private Properties  properties;
    private PreparedStatement  deleteCuesStatement;
    private PreparedStatement  countFaGroupFaFileStatement;
    private PreparedStatement  removeFilesFromPlayl_PlaylistStatement;
    private String sqlStoreKeyVersionFaSystem;
    private String sqlStoreFaSystemValue;
    private String sqlRemoveKeyVersionFaSystem;
    private PreparedStatement  addFileToGroupStatement;
    private PreparedStatement  deleteFileStatement;
    private PreparedStatement  removeFilesFromGroupStatement;
    private PreparedStatement  resetHitsStatement;
    private PreparedStatement  isFileInAnyPlaylistStatement;
    private PreparedStatement  deleteSessionStatement;
    private PreparedStatement  deleteFilesInPH_SessionStatement;
    private PreparedStatement  deletePH_SessionStatement;
    public static boolean initialized = false;
    private String sqlSelectChildGroups;

	// -----------------------------------------------------
	//method = findFilesInGroup
	// -----------------------------------------------------
	private ArrayList findFilesInGroup(Playlist3 group)
	{
		String sqlCondition = null;
		String order = null;
		return findGroupFilesSorted(group, sqlCondition, order);
	}
	// end of
	// -----------------------------------------------------
	//method = findFilesInGroup
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = getFileBySrc2
	// -----------------------------------------------------
	public final Track3 getFileBySrc2(String src)
	{
		Track3 file =  null;
		ResultSet result = null;
		try
		{
			selectFileBySrcStatement.setString(1, src);
			result = selectFileBySrcStatement.executeQuery();
			// Column positions are mapped once from the result, before the first row is read, and
			// then passed to the row reader.
			HashMap startPositions = mapColumnPositions(result);
			// Only the first matching row is used. When nothing matches, or the query fails, the
			// result is null.
			if(result.next())
			{
				file = readFileInPlaylist(result, null, startPositions);
			}
		}
		catch(SQLException e)
		{
			logger.log(Level.WARNING, "Couldn't get file by src: " + src, e);
		}
		return file;
	}
	// end of
	// -----------------------------------------------------
	//method = getFileBySrc2
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = getFileSrcsInGroup
	// -----------------------------------------------------
	public final ArrayList getFileSrcsInGroup(Playlist3 group)
	{
		ArrayList srcs = null;

		String sql = "SELECT t1.id , t1.src , t2.fa_file_id , t2.fa_group_id  FROM FA_FILE AS t1 LEFT JOIN FA_FILE_GROUP AS t2 ON t1.id = t2.fa_file_id WHERE fa_group_id=";
		ResultSet rs = null;
		Statement s = null;
		try
		{
			// A closed connection yields an empty list rather than null. An SQLException before
			// the list is created leaves srcs null. An SQLException while reading rows returns the
			// rows read so far.
			if(isClosed2() == true)
			{

				srcs = new ArrayList(0);
				return srcs;
			}
			sql += "?";
			sql += " ORDER BY SRC";

			PreparedStatement ps = connection.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
			s = ps;
			ps.setString(1, group.getUniqueId());
			rs = ps.executeQuery();
			srcs= new ArrayList();
			HashMap currentColumnPositions = mapColumnPositions(rs);
			while(rs.next())
			{
				// The map translates the enum's column index into that column's position within
				// this joined result. Reading by a fixed index would pick the wrong column.
				srcs.add(rs.getString(((Integer) currentColumnPositions.get(Integer.valueOf(DbColumn.ENUM_FA_FILE_COL_SRC.columnIndex))).intValue()));
			}
		}
		catch(SQLException sqle)
		{
			logger.log(Level.WARNING, "", sqle);
		}
		finally
		{
			if(rs != null)
			{
				try
				{
					rs.close();
				}
				catch(SQLException sqle)
				{
					logger.log(Level.WARNING, "", sqle);
				}
				if(s!= null)
				{
					try
					{
						s.close();
					}
					catch(SQLException sqle)
					{
						logger.log(Level.WARNING, "", sqle);
					}
				}
			}
		}
		return srcs;
	}
	// end of
	// -----------------------------------------------------
	//method = getFileSrcsInGroup
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = removeFileFromPlaylists
	// -----------------------------------------------------
	private int removeFileFromPlaylists(Track3 file)
	{
		ResultSet rs = null;
		// -1 signals an SQLException, and 0 means the query returned no row. Otherwise the first
		// column of the first row is returned.
		int ret = -1;
		try
		{
			removeFilesFromPlayl_PlaylistStatement.setString(1, file.getKey());
			// The file must have a parent, because that parent's id is bound as the second
			// parameter.
			removeFilesFromPlayl_PlaylistStatement.setString(2, file.getParent().getUniqueId());
			rs = removeFilesFromPlayl_PlaylistStatement.executeQuery();
			if(rs.next())
			{
				ret = rs.getInt(1);
			}
			else
			{
				ret = 0;
			}
		}
		catch(SQLException e)
		{
			logger.log(Level.WARNING, "File " + file.getName4() + " couldn't be removed from Playlists.", e);
		}
		return ret;
	}
	// end of
	// -----------------------------------------------------
	//method = removeFileFromPlaylists
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = isGroupEmpty
	// -----------------------------------------------------
	public final boolean isGroupEmpty(Playlist3 group, boolean searchChildGroups)
	{
		boolean ret = false;
		PreparedStatement ps = null;
		ResultSet rs = null;
		String sql;
		if(searchChildGroups)
		{
			// The LIMIT 0 1 form fetches at most one row, which is enough to tell empty from
			// non-empty. With child search, only direct children (parent_id equal to this group)
			// are included, not deeper descendants.
			sql = "SELECT LIMIT 0 1 fa_file_id FROM FA_FILE_GROUP WHERE fa_group_id=? OR fa_group_id IN (SELECT id FROM FA_GROUP WHERE parent_id=?)";
		}
		else
		{
			sql = "SELECT LIMIT 0 1 fa_file_id FROM FA_FILE_GROUP WHERE fa_group_id=?";
		}
		try
		{
			ps = connection.prepareStatement(sql);
			ps.setString(1, group.getUniqueId());
			if(searchChildGroups)
			{
				// The subquery's parent_id placeholder takes the same id as the group itself.
				ps.setString(2, group.getUniqueId());
			}
			rs = ps.executeQuery();
			// Any row means the group holds a file. If the query fails, ret keeps its initial
			// false, so the group is reported as not empty.
			if(rs.next())
			{
				ret = false;
			}
			else
			{
				ret = true;
			}
		}
		catch(SQLException sqle)
		{
			logger.log(Level.WARNING, "", sqle);
		}
		finally
		{
			try
			{
				if(rs != null)
				{
					rs.close();
				}
			}
			catch(SQLException sqle)
			{
				logger.log(Level.WARNING, "", sqle);
			}
			try
			{
				if(ps != null)
				{
					ps.close();
				}
			}
			catch(SQLException sqle)
			{
				logger.log(Level.WARNING, "", sqle);
			}
		}
		return ret;
	}

	// end of
	// -----------------------------------------------------
	//method = isGroupEmpty
	// -----------------------------------------------------
	// -----------------------------------------------------
	//method = isFileInAnyPlaylist
	// -----------------------------------------------------
	private boolean isFileInAnyPlaylist(Track3 file)
	{
		boolean ret = false;
		ResultSet rs = null;

		// With a closed connection, the file is reported as not being in any playlist.
		if(isClosed2() == true)
		{

			return false;
		}

		try
		{
			// The statement is prepared again on every call and replaces the field's previous
			// value. Any returned row means the file is in some playlist.
			isFileInAnyPlaylistStatement = connection.prepareStatement(properties.getProperty("IS_FAFILE_IN_ANY_PLAYLIST"));
			isFileInAnyPlaylistStatement.setString(1, file.getKey());
			rs = isFileInAnyPlaylistStatement.executeQuery();
			ret = rs.next();
		}
		catch(SQLException sqle)
		{
			logger.log(Level.WARNING, "", sqle);
		}
		return ret;
	}


	// end of
	// -----------------------------------------------------
	//method = isFileInAnyPlaylist
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = moveFileToGroup
	// -----------------------------------------------------
	public final boolean moveFileToGroup(Track3 file, Playlist3 group)
	{
		// Removal runs first. When no group row is deleted, nothing is inserted and the result is
		// false. The parent is set before the insert, so if the insert fails, the object already
		// points at the new group while the database has no group row for it.
		boolean ret = removeFileFromGroup(file);
		if(ret)
		{
			file.setParent(group);
			ret = addFileToGroup(group,file.getKey());
		}
		return ret;
	}
	// end of
	// -----------------------------------------------------
	//method = moveFileToGroup
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = removeFileFromGroup
	// -----------------------------------------------------
	public final boolean removeFileFromGroup(Track3 file)
	{
		boolean ret = false;
		int counter = 0;

		// A null file is treated as already removed and reported as success.
		if(file == null)
		{
			return true;
		}
		try
		{
			// The prepared statement is a shared field, so earlier bindings are cleared before
			// this file's id is bound.
			removeFileFromGroupStatement.clearParameters();
			removeFileFromGroupStatement.setLong(1, file.getDbId());

			counter = removeFileFromGroupStatement.executeUpdate();
			// Success needs at least one deleted link row. Zero rows is logged and returned as
			// false.
			if(counter > 0)
			{
				logger.info("Successfully removed file from its group");
				ret = true;
			}
			else
			{
				logger.warning("Couldn't remove file");
			}
		}
		catch(SQLException sqle)
		{
			logger.log(Level.WARNING,"Couldn't remove file from its group");
		}
		return ret;
	}

	// end of
	// -----------------------------------------------------
	//method = removeFileFromGroup
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = addFileToGroup
	// -----------------------------------------------------
	public final boolean addFileToGroup(Playlist3 group, String fileKey)
	{
		return addFileToGroupOptionally(group, fileKey, true);
	}
	// end of
	// -----------------------------------------------------
	//method = addFileToGroup
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = addFileToGroupOptionally
	// -----------------------------------------------------
	public final boolean addFileToGroupOptionally(Playlist3 group, String fileKey, boolean forceInsert)
	{
		// Cue snapshots never receive FA_FILE_GROUP rows, and a request for one always returns
		// false.
		if(group instanceof CueSnapshot)
		{
			return false;

		}

		// Without forceInsert, an existing link counts as success and nothing is inserted, so
		// repeated calls leave a single row. With forceInsert, the insert runs unchecked.
		if(!forceInsert)
		{
			if(fileInGroupExists(fileKey, group))
			{
				return true;
			}
		}
		try
		{
			addFileToGroupStatement.setString(1, fileKey);
			addFileToGroupStatement.setString(2, group.getUniqueId());
			// True only when exactly one row was inserted. Any other count, or an SQLException,
			// falls through to false.
			if(addFileToGroupStatement.executeUpdate() == 1)
			{
				logger.finer("File ID " + fileKey + " inserted to table FA_FILE_GROUP");

				return true;
			}
		}
		catch(SQLException e)
		{
			logger.log(Level.WARNING, "Couldn't add file ID " + fileKey + " to table FA_FILE_GROUP", e);
		}
		return false;
	}
	// end of
	// -----------------------------------------------------
	//method = addFileToGroupOptionally
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = countGroupTree
	// -----------------------------------------------------
	private int countGroupTree(String groupId, int howMany)
	{
		int count = howMany + 1;

		ArrayList c = getChildGroups(groupId);
		for(Iterator i = c.iterator(); i.hasNext();)
		{
			Playlist3 child = (Playlist3) i.next();
			count = countGroupTree(child.getUniqueId(),count);
		}
		return count+1;
	}
	// end of
	// -----------------------------------------------------
	//method = countGroupTree
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = getChildGroups
	// -----------------------------------------------------
	public final ArrayList getChildGroups(String parentGroupId)
	{
		ArrayList children = new ArrayList(4);
		ResultSet rs = null;

		try
		{
			// The statement is prepared lazily and prepared again whenever it is found null or
			// closed.
			if(selectChildGroupsStatement == null || selectChildGroupsStatement.isClosed())
			{
				selectChildGroupsStatement = connection.prepareStatement(sqlSelectChildGroups);
			}

			selectChildGroupsStatement.setString(1, parentGroupId);
			rs = selectChildGroupsStatement.executeQuery();
			HashMap startPositions = mapColumnPositions(rs);

			while(rs.next())
			{
				// Groups are read without a parent object attached. The returned list is never
				// null, and on an SQLException it holds the children read so far.
				children.add(readGroupWithParent(rs, null, startPositions));
			}
		}
		catch(SQLException sqle)
		{
			logger.log(Level.WARNING, "", sqle);
		}

		return children;
	}


	// end of
	// -----------------------------------------------------
	//method = getChildGroups
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = removeAllFiles
	// -----------------------------------------------------
	private boolean removeAllFiles()
	{
		boolean ret = true;
		int remFiles = 0;

		try
		{
			remFiles = removeAllFilesStatement.executeUpdate();
			// The flag only changes when executeUpdate returns -1, which a normal row count never
			// does. In practice, only an SQLException turns the result false.
			if(remFiles != -1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		}
		catch (SQLException e)
		{
			logger.log(Level.WARNING, "", e);
			ret = false;
		}
		return ret;
	}

	// end of
	// -----------------------------------------------------
	//method = removeAllFiles
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = removeAllGroups
	// -----------------------------------------------------
	private boolean removeAllGroups()
	{
		// Passing 0 as the statement's single parameter selects all groups.
		return removeGroups(0);
	}
	// end of
	// -----------------------------------------------------
	//method = removeAllGroups
	// -----------------------------------------------------


   	// -----------------------------------------------------
	//method = removeAllEmptyGroups
	// -----------------------------------------------------
	private boolean removeAllEmptyGroups()
	{
		// Passing 1 as the statement's single parameter restricts removal to empty groups.
		return removeGroups(1);
	}
	// end of
	// -----------------------------------------------------
	//method = removeAllEmptyGroups
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = removeGroups
	// -----------------------------------------------------
	private boolean removeGroups(int emptyOnly)
	{
		boolean ret = true;
		int remGroups = 0;

		try
		{
			removeAllGroupsStatement.setInt(1, emptyOnly);
			remGroups = removeAllGroupsStatement.executeUpdate();
			if(remGroups != -1)
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		}
		catch(SQLException sqle)
		{
			logger.log(Level.WARNING, "Couldn't remove all groups", sqle);
			ret = false;
		}
		return ret;
	}

	// end of
	// -----------------------------------------------------
	//method = removeGroups
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = removeSystemKey
	// -----------------------------------------------------
	public final boolean removeSystemKey(String key)
	{
		String value = null;
		PreparedStatement statement = null;
		int numberRows = 0;
		boolean ret = false;

		// A key that has no stored value is treated as already removed. The value is read only for
		// this check.
		if((value = getSystemValue(key)) == null)
		{
			return true;
		}
		try
		{
			statement = connection.prepareStatement(sqlRemoveKeyVersionFaSystem);
			statement.setString(1, key);
			if((numberRows = statement.executeUpdate()) > 0)
			{
				ret = true;
			}
			else
			{
				logger.warning("Couldn't remove fa_system key... ret = " + numberRows);
				ret = false;
			}
			// The commit runs whether or not a row was removed.
			connection.commit();
		}
		catch(SQLException e)
		{
			logger.log(Level.WARNING, "", e);
		}
		finally
		{
			try
			{
				if(statement != null)
				{
					statement.close();
				}
			}
			catch(SQLException e)
			{
				logger.log(Level.WARNING, "", e);
			}
		}
		return ret;
	}
	// end of
	// -----------------------------------------------------
	//method = removeSystemKey
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = deleteFile2
	// -----------------------------------------------------
	private boolean deleteFile2(Track3 file)
	{
		int ret = 0;
		boolean success = true;

		try
		{
			deleteFileStatement.setString(1, file.getKey());

			// Deleting zero rows still counts as success, because only -1 sets the flag to false.
			if((ret = deleteFileStatement.executeUpdate()) != -1)
			{
				success = true;
				logger.info("File " + file.getName4() + " deleted from table FA_FILE.");
			}
			else
			{
				success = false;
			}
		}
		catch(SQLException e)
		{
			logger.log(Level.WARNING, "", e);
		}

		return success;
	}

	// end of
	// -----------------------------------------------------
	//method = deleteFile2
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = removeFilesFromAllGroups
	// -----------------------------------------------------
	public final boolean removeFilesFromAllGroups(Track3[] files)
	{
		if(files == null || files.length == 0)
		{
			return false;
		}

		StringBuffer keys = new StringBuffer(files.length);
		int removed = 0;
		Track3 file;
		String sql = null;

		for(Track3 track : files)
		{
			file = (Track3) track;
			if(file.getDbId() != null)
			{
				if(keys.length() > 0)
				{
					keys.append(',');
				}
				// Database ids are numeric and are appended straight into the SQL text. Files with
				// a null id are skipped, so they add nothing to the list.
				keys.append(file.getDbId());
			}
		}

		sql ="DELETE FROM FA_FILE_GROUP WHERE FA_FILE_ID IN " +
				"(SELECT FA_FILE_ID FROM FA_FILE_GROUP WHERE pos IN (" + keys +")) " +
				"AND (FA_GROUP_ID LIKE '" +
				SystemGroup.SEARCH_RESULTS.getGroupId()+ ".%' " +
				"OR POS IN (" + keys + "))";

		try
		{
			removeFilesFromGroupStatement = connection.prepareStatement(sql);
			removed = removeFilesFromGroupStatement.executeUpdate();
			// The deleted row count is compared with the full array length, including files that
			// were skipped for having no id.
			if(removed != files.length)
			{
				logger.warning("Couldn't remove all files. removes files: " + removed);
				return false;
			}
			else
			{
				logger.info("Successfully removed all " + removed + " files from their groups");
				return true;
			}
		}
		catch(SQLException sqle)
		{
			logger.log(Level.WARNING, "Couldn't remove files from their groups");
		}
		return false;
	}
	// end of
	// -----------------------------------------------------
	//method = removeFilesFromAllGroups
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = removeFilesFromGroup
	// -----------------------------------------------------
	private boolean removeFilesFromGroup(Playlist3 group, Track3[] files)
	{
		if(files == null || files.length ==0 || group == null)
		{
			return false;
		}

		String groupId = group.getUniqueId();

		StringBuffer keys = new StringBuffer(files.length);
		int counter = 0, removed = 0;
		Track3 file;
		String sql = null;

		for(Track3 track : files)
		{
			file = (Track3) track;
			keys.append("?");
			// Builds one placeholder per file, so three files give "?,?,?". The group id takes
			// parameter 1 and the file keys take parameters 2 onward, in array order.
			if(counter + 1 < files.length)
			{
				keys.append(",");
			}
			counter++;
		}

		sql ="DELETE FROM FA_FILE_GROUP WHERE fa_group_id=? AND fa_file_id IN (" +
				keys +")";
		try
		{
			removeFilesFromGroupStatement = connection.prepareStatement(sql);
			removeFilesFromGroupStatement.setString(1, groupId);
			for(int i = 0; i < files.length; i++)
			{
				removeFilesFromGroupStatement.setString(i + 2, files[i].getKey());
			}
			removed = removeFilesFromGroupStatement.executeUpdate();
			// Success needs exactly one deleted row per array entry. If a key is listed twice, it
			// deletes one row but counts twice, so the result is false.
			if(removed != files.length)
			{
				logger.warning("Couldn't remove all files. removes files: " + removed);
				return false;
			}
			else
			{
				logger.info("Successfully removed all " + removed + " files from group <" + group+ ">");
				return true;
			}
		}
		catch(SQLException sqle)
		{
			logger.log(Level.WARNING, "Couldn't remove files from group <" + group+ ">");
		}
		return false;
	}
	// end of
	// -----------------------------------------------------
	//method = removeFilesFromGroup
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = deleteSessionData
	// -----------------------------------------------------
	private boolean deleteSessionData(String sessionId)
	{
		int ret = 0;
		boolean success = true;

		try
		{
			deleteSessionStatement.clearParameters();
			deleteSessionStatement.setString(1, sessionId);
			// Deleting zero rows counts as success. Only an SQLException yields false.
			if((ret = deleteSessionStatement.executeUpdate()) >= 0)
			{
				success = true;
			}
		}
		catch(SQLException e)
		{
			logger.log(Level.WARNING, "", e);
			success = false;
		}

		return success;
	}
	// end of
	// -----------------------------------------------------
	//method = deleteSessionData
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = deleteSession
	// -----------------------------------------------------
	public final boolean deleteSession(String sessionId)
	{
		boolean ok = true;

		try
		{
			deletePH_SessionStatement.clearParameters();
			deletePH_SessionStatement.setString(1, sessionId);
			if(deletePH_SessionStatement.executeUpdate() != -1)
			{
				ok = true;
			}
			else
			{
				ok = false;
			}
		}
		catch(SQLException ex)
		{
			logger.log(Level.WARNING, "Couldn't delete files from PH_Session " + sessionId, ex);
		}
		// The second delete always runs, even when the first one failed. ok can only move from
		// true to false.
		try
		{
			deleteFilesInPH_SessionStatement.clearParameters();
			deleteFilesInPH_SessionStatement.setString(1, sessionId);
			if(deleteFilesInPH_SessionStatement.executeUpdate() != -1)
			{
				ok = ok && true;
			}
			else
			{
				ok = ok && false;
			}
		}
		catch(SQLException ex)
		{
			logger.log(Level.WARNING, "PH-Session " + sessionId + " couldn't be removed from table PH_SESSION.", ex);
		}
		return ok;
	}
	// end of
	// -----------------------------------------------------
	//method = deleteSession
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = replaceFileSrcPrefix
	// -----------------------------------------------------
	public final boolean replaceFileSrcPrefix(String prefixOld, String prefixNew)
	{
		// SQL REPLACE swaps every occurrence of the old text, not only a leading one. For example,
		// REPLACE('/a/x/a/', '/a/', '/b/') gives '/b/x/b/'. The result is true only when at least
		// one row changed. A null prefix goes into the SQL as the text null, because String.format
		// renders null that way.
		Statement statement = null;
		// single quotes are doubled so that the prefixes stay inside the SQL string literals
		String literalOld = prefixOld == null ? null : prefixOld.replace("'", "''");
		String literalNew = prefixNew == null ? null : prefixNew.replace("'", "''");
		String procedure = String.format("UPDATE FA_FILE SET src= REPLACE(src,'%s','%s');", literalOld, literalNew);
		int recordsUpdated = 0;
		boolean success = false;

		try
		{
			statement = connection.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
			recordsUpdated = statement.executeUpdate(procedure);
			if(recordsUpdated > 0)
			{
				success = true;
			}
		}
		catch(SQLException e)
		{
			logger.log(Level.WARNING, "", e);
		}
		finally
		{
			try
			{
				if(statement != null)
				{
					statement.close();
				}
			}
			catch(SQLException sqle)
			{
				logger.log(Level.WARNING, "", sqle);
			}
		}
		return success;
	}
	// end of
	// -----------------------------------------------------
	//method = replaceFileSrcPrefix
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = replaceGroupPath
	// -----------------------------------------------------
	public final boolean replaceGroupPath(String prefixOld, String prefixNew)
	{
		Statement statement = null;
		int recordsUpdated = 0;
		boolean success = false;

		// single quotes are doubled so that the prefixes stay inside the SQL string literals
		String literalOld = prefixOld == null ? null : prefixOld.replace("'", "''");
		String literalNew = prefixNew == null ? null : prefixNew.replace("'", "''");
		// As with file sources, REPLACE rewrites every occurrence of the old text in path,
		// wherever it appears. Zero updated rows is reported as false.
		String sqlReplace = "UPDATE FA_GROUP SET path = REPLACE(path,'" + literalOld + "','" + literalNew + "')";
		try
		{
			statement = connection.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
			recordsUpdated = statement.executeUpdate(sqlReplace);
			if(recordsUpdated > 0)
			{
				success = true;
			}
		}
		catch(SQLException e)
		{
			logger.log(Level.WARNING, "", e);
		}
		finally
		{
			try
			{
				if(statement != null)
				{
					statement.close();
				}
			}
			catch(SQLException sqle)
			{
				logger.log(Level.WARNING, "", sqle);
			}
		}
		return success;
	}
	// end of
	// -----------------------------------------------------
	//method = replaceGroupPath
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = resetHits
	// -----------------------------------------------------
	public final boolean resetHits()
	{
		try
		{
			// Any row count, including zero, is reported as success.
			if(resetHitsStatement.executeUpdate()!=-1)
			{
				logger.info("Column Hits in FileArchive successfully reseted.");
				return true;
			}
			else
			{
				logger.warning("Couldn't reset column Hits in FileArchive");
				return false;
			}
		}
		catch (SQLException ex)
		{
			logger.log(Level.WARNING, "Couldn't reset column Hits in FileArchive", ex);
			return false;
		}
	}
	// end of
	// -----------------------------------------------------
	//method = resetHits
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = storeSystemValue
	// -----------------------------------------------------
	public final boolean storeSystemValue(String key, String value, boolean insertEncrypted)
	{
		boolean success = false;

		if(insertEncrypted)
		{
			// Encryption happens before the existence check, so both update and insert store the
			// encrypted text.
			value = LicenceKeyStore.getInstance().encrypt(value);
		}
		// The update or insert is chosen from a separate lookup. When that lookup fails, it
		// reports the key as missing, and an insert is attempted.
		if(systemKeyExists(key))
		{
			success = updateSystemValue(key, value);
		}
		else
		{
			success = insertSystemValue(key, value);
		}
		return success;
	}
	// end of
	// -----------------------------------------------------
	//method = storeSystemValue
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = systemKeyExists
	// -----------------------------------------------------
	private boolean systemKeyExists(String key)
	{
		PreparedStatement statement = null;
		ResultSet result = null;
		boolean ret = false;

		try
		{
			statement = connection.prepareStatement("SELECT value FROM FA_SYSTEM WHERE key=?");
			statement.setString(1, key);
			result = statement.executeQuery();
			// Any row means the key exists. An SQLException leaves the result false.
			ret = result.next();
		}
		catch(SQLException e)
		{
			logger.log(Level.WARNING, "", e);
		}
		finally
		{
			try
			{
				if(result != null)
				{
					result.close();
				}
			}
			catch(SQLException e)
			{
				logger.log(Level.WARNING, "", e);
			}
			try
			{
				if(statement != null)
				{
					statement.close();
				}
			}
			catch(SQLException e)
			{
				logger.log(Level.WARNING, "", e);
			}
		}
		return ret;
	}
	// end of
	// -----------------------------------------------------
	//method = systemKeyExists
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = updateSystemValue
	// -----------------------------------------------------
	private boolean updateSystemValue(String key, String value)
	{
		PreparedStatement statement = null;
		int numberRows = 0;
		boolean ret = false;

		try
		{
			statement = connection.prepareStatement(sqlStoreFaSystemValue);
			// The key is bound twice, as parameters 1 and 3, around the value. The order must
			// match the parameter order in sqlStoreFaSystemValue.
			statement.setString(1, key);
			statement.setString(2, value);
			statement.setString(3, key);
			if((numberRows = statement.executeUpdate()) > 0)
			{
				ret = true;
			}
			else
			{
				logger.warning("Couldn't store fa_system value...");
				ret=false;
			}
			// The commit runs even when no row was updated.
			connection.commit();
		}
		catch(SQLException e)
		{
			logger.log(Level.WARNING, "", e);
		}
		finally
		{
			try
			{
				if(statement != null)
				{
					statement.close();
				}
			}
			catch(SQLException e)
			{
				logger.log(Level.WARNING, "", e);
			}
		}
		return ret;
	}
	// end of
	// -----------------------------------------------------
	//method = updateSystemValue
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = insertSystemValue
	// -----------------------------------------------------
	private boolean insertSystemValue(String key, String value)
	{
		PreparedStatement statement = null;
		int numberRows = 0;
		boolean ret = false;

		try
		{
			statement = connection.prepareStatement(sqlStoreKeyVersionFaSystem);
			statement.setString(1, key);
			statement.setString(2, value);

			if((numberRows = statement.executeUpdate()) > 0)
			{
				ret = true;
			}
			else
			{
				logger.warning("Couldn't store fa_system key " + key);
				ret = false;
			}
			// The commit runs even when the insert changed no rows.
			connection.commit();
		}
		catch(SQLException e)
		{
			logger.log(Level.WARNING, "", e);
		}
		finally
		{
			try
			{
				if(statement != null)
				{
					statement.close();
				}
			}
			catch(SQLException e)
			{
				logger.log(Level.WARNING, "", e);
			}
		}
		return ret;
	}
	// end of
	// -----------------------------------------------------
	//method = insertSystemValue
	// -----------------------------------------------------

    	// -----------------------------------------------------
	//method = storeVersion
	// -----------------------------------------------------
	private boolean storeVersion()
	{
		// The application's integer version is encrypted and stored under the key dk. The row is
		// updated when it exists and inserted otherwise.
		if(systemKeyExists("dk"))
		{
			return updateSystemValue("dk", LicenceKeyStore.getInstance().encrypt(String.valueOf(SystemPreferences.getInstance().getSolvaToVersionInt())));
		}
		else
		{
			return insertSystemValue("dk", LicenceKeyStore.getInstance().encrypt(String.valueOf(SystemPreferences.getInstance().getSolvaToVersionInt())));
		}
	}
	// end of
	// -----------------------------------------------------
	//method = storeVersion
	// -----------------------------------------------------

}
