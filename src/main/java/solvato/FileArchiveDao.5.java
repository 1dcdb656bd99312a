package solvato;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * DAO for reading file archive data. The two central entities are {@link Track3} and
 * {@link Playlist3}.
 */
public final class FileArchiveDao {

	private static String version404 = "4.0.4";
	private static String version403 = "4.0.3";
	private static String version402 = "4.0.2";
	private static String version401 = "4.0.1";
	private static String version300 = "3.0.0";
	private static String version211 = "2.1.1";

	/** The connection to the database. */
	private Connection connection;

	/** The logger that writes log messages. */
	private Logger logger;

	/** Source of the localized texts used for labels. */
	private XmlConfig config;

	private PreparedStatement selectGroupStatement;

	private String databasePath;

	private String databaseUser;

	private String databasePassword;

	/** The flag that indicates whether the connection is closed. */
	private boolean closed = false;

	/** The prepared statement that selects a file by its src. */
	private PreparedStatement fileBySrcStatement;

	public static boolean initialized = false;

	private ArrayList queryFiles(boolean srcOnly, String orderBy, String direction, int limitStart, int limitCount) {

		if(direction == null) {
			direction = "ASC";
		}

		ArrayList tracks = new ArrayList();

		Statement statement = null;
		ResultSet resultSet = null;
		String sql = "";
		String selectTemplate = "";

		if(isClosed2()) {
			return tracks;
		}

		if(srcOnly) {
			selectTemplate = "SELECT %s src FROM fa_file %s";
		} else {
			selectTemplate = "SELECT %s * FROM FA_FILE %s";
		}

		String limitValString = "";
		String paginationSql = "";

		if(orderBy != null) {

			if(limitStart >= 0 && limitCount >= 0) {
				limitValString = String.format("LIMIT %d %d" , limitStart, limitCount);
				paginationSql = "ORDER BY " + orderBy + " " + direction;
				sql = String.format(selectTemplate, limitValString, paginationSql);
			} else {
				paginationSql = "ORDER BY " + orderBy + " " + direction;
				sql = String.format(selectTemplate, "", paginationSql);
			}
		} else {

			if(limitStart >= 0 && limitCount >= 0) {
				limitValString = String.format("LIMIT %d %d" , limitStart, limitCount);
				sql = String.format(selectTemplate, limitValString, "");
			} else {
				sql = String.format(selectTemplate, "", "");
			}
		}
		System.out.println("sql = " + sql);
		// Execute the SQL string.
		try {
			statement = connection.createStatement();
			resultSet = statement.executeQuery(sql);

			HashMap resultSetMap = mapColumnPositions(resultSet);

			while(resultSet.next()) {
				Track3 track = null;

				if(srcOnly) {
					tracks.add(new Track3(resultSet.getString((int) resultSetMap.get(DbColumn.ENUM_FA_FILE_COL_SRC.id))));
				} else {
					track = populateFileFromRow(resultSet, null, resultSetMap);
					if(track != null) {
						tracks.add(track);
					}
				}
			}

		} catch(SQLException e) {
			this.logger.log(Level.WARNING, "", e);
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
		}

		return tracks;
	}


	/**
	 * Returns the list of all tracks in this archive ordered by a column in ascending or descending order.
	 * @param orderBy db column name the list should be ordered by
	 * @param direction sort direction, ASC if null
	 * @return an array list of track.
	 */
	public final ArrayList listFilesOrdered(String orderBy, String direction) {
		int listStart = -1;
		int listLen = -1;
		return queryFiles(false, orderBy, direction, listStart, listLen) ;
	}

	/**
	 * Returns the list of all tracks in this archive. The start and length values are ignored.
	 * @param orderBy db column name the list should be ordered by. If null then no ordering is defined
	 * @param direction sort direction, ASC if null
	 * @param listStart ignored
	 * @param listLen ignored
	 * @return an array list of track.
	 */
	private ArrayList listFiles(String orderBy, String direction, int listStart, int listLen) {
		return queryFiles(false, orderBy, direction, -1, -1) ;
	}

	/**
	 * Returns a list of all tracks in the database.
	 * @return A list of all tracks in the database.
	 */
	public final ArrayList listAllFiles(boolean srcOnly) {

		ArrayList tracks = new ArrayList();

		Statement statement = null;
		ResultSet resultSet = null;
		String sql = "SELECT * FROM fa_file";

		if(isClosed2()) {
			return tracks;
		}

		if(srcOnly) {
			sql= "SELECT src FROM fa_file";
		}

		// Execute the SQL string.
		try {
			statement = connection.createStatement();
			resultSet = statement.executeQuery(sql);

			HashMap resultSetMap = mapColumnPositions(resultSet);

			while(resultSet.next()) {
				Track3 track = null;

				if(srcOnly) {
					tracks.add(new Track3(resultSet.getString((int) resultSetMap.get(DbColumn.ENUM_FA_FILE_COL_SRC.id))));
				} else {
					track = populateFileFromRow(resultSet, null, resultSetMap);
					if(track != null) {
						tracks.add(track);
					}
				}
			}

		} catch(SQLException e) {
			this.logger.log(Level.WARNING, "", e);
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch(SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
		}

		return tracks;
	}

	/**
	 * Returns true if this data access object is closed, else false.
	 * @return True if this data access object is closed, else false.
	 */
	private boolean isClosed2() {
		if(this.closed) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Updates the list of cue points of the specified track. After invoking this method, the list of cue points will be replaced by the list loaded from the database.
	 * @param track Track object in which the cue points will be initialized.
	 * @return True on success, else false.
	 */
	public final boolean loadCuePoints(Track3 track) {

		if(track == null) {
			return false;
		} else if(this.connection == null) {
			return false;
		} else if(isClosed2()) {
			return false;
		}

		track.initCuePoints();

		track.getCuePoints().clear();

		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {

			statement = this.connection.prepareStatement("SELECT fa_cue_point.id, fa_cue_point.cuetime FROM fa_file JOIN fa_cue_point ON fa_file.id = fa_cue_point.fa_file_id WHERE fa_file.id=?");
			if(statement != null) {
				statement.setString(1,track.getKey());
				resultSet = statement.executeQuery();


				// Iterate over each cue point row.
				while(resultSet.next()) {
					track.setCuePoint(resultSet.getInt("id"), resultSet.getLong("cuetime"));
				}
			}

		} catch(SQLException e) {
			this.logger.log(Level.WARNING, "", e);
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch(SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
		}

		return true;
	}


	/**
	 * Updates the list of loop ranges of the specified track. After invoking this method, the list of loop ranges will be replaced by the list loaded from the database.
	 * @param track Track object in which the loop ranges will be initialized.
	 * @return True on success, else false.
	 */
	public final boolean loadLoopRanges(Track3 track) {

		if(track == null) {
			return false;
		} else if(this.connection == null) {
			return false;
		} else if(isClosed2()) {
			return false;
		}

		track.initLoopRanges();

		track.getLoopRanges().clear();

		ResultSet resultSet = null;
		PreparedStatement statement = null;
		try {

			statement = this.connection.prepareStatement("SELECT FA_LOOP_RANGE.id, FA_LOOP_RANGE.loop_in, FA_LOOP_RANGE.loop_out FROM fa_file JOIN FA_LOOP_RANGE ON fa_file.id = FA_LOOP_RANGE.fa_file_id WHERE fa_file.id=?");
			if(statement != null) {
				statement.setString(1,track.getKey());
				resultSet = statement.executeQuery();


				// Iterate over each loop range row.
				while(resultSet.next()) {
					track.setLoopRange(resultSet.getInt("id"), resultSet.getInt("loop_in"), resultSet.getInt("loop_out"));
				}
			}

		} catch(SQLException e) {
			this.logger.log(Level.WARNING, "", e);
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch(SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
		}

		return true;
	}


	/**
	 * Returns the search results of the specified search expression for all track properties even for tracks in trash groups.
	 * @param searchExpr Search expression the results shall match.
	 * @return the search results of the specified search expression for all track properties even for tracks in trash groups
	 */
	public final ArrayList searchResults(String searchExpr){
		return searchResultsFiltered(searchExpr, null);
	}

	/**
	 * Returns the search results of the specified search expression for all track properties even for tracks in trash groups.
	 * @param searchExpr Search expression the results shall match.
	 * @param conditions Array of SQL conditions which extend the search (without 'AND')
	 * @return the search results of the specified search expression for all track properties even for tracks in trash groups
	 */
	public final ArrayList searchResultsFiltered(String searchExpr, ArrayList conditions){

		ResultSet resultSet = null;

		Statement statement = null;
		String sql = "";
		String extCondition = "";

		ArrayList groupedResultItems = new ArrayList();


		try {

			int count;

			if(isClosed2()) {
				return groupedResultItems;
			}

			/*
			 * Add one result item for the tracks with an empty value in this column.
			 */
			String selectTemplateUnlabeled = "LENGTH(LTRIM(%s))=0 OR %s IS NULL";
			String labeledTrackSearchTemplate = String.format(selectTemplateUnlabeled, searchExpr, searchExpr); // Finds unlabeled titles with this column
			String unlabeledTrackSql = "";
			if(conditions != null) {
				Iterator it = conditions.iterator();
				while(it.hasNext()) {
					extCondition += " AND " + it.next();
				}
			}
			if(extCondition.length() > 0) {
				labeledTrackSearchTemplate = " ( " + labeledTrackSearchTemplate + " ) " + extCondition;
			}

			String countSelectTemplate = "SELECT count(*) FROM FA_FILE WHERE %s";
			sql = String.format(countSelectTemplate, labeledTrackSearchTemplate);
			String selectSql = "SELECT * FROM FA_FILE WHERE %s";

			statement = this.connection.createStatement();
			resultSet = statement.executeQuery(sql);
			if(resultSet.next()) {
				count = resultSet.getInt(1);
				if(count > 0) {
					TrackInfo groupedResultItem = new TrackInfo();
					groupedResultItem.setColumn(searchExpr);
					groupedResultItem.setCount(count);
					groupedResultItem.setLabel(config.getText("filearchive/tree/systemgroups/jlabel[@id='empty']/text"));
					groupedResultItem.setQuery(String.format(selectSql, labeledTrackSearchTemplate));
					groupedResultItems.add(groupedResultItem);
				}
			}

			String unclassifiedTrackSearchTemplate = "LENGTH(LTRIM(%s))> 0 ";

			String unlabeledTrackSearchTemplate = String.format(unclassifiedTrackSearchTemplate, searchExpr);
			if(extCondition.length() > 0) {
				unlabeledTrackSearchTemplate = " ( " + unlabeledTrackSearchTemplate + " ) " + extCondition;;
			}
			unclassifiedTrackSearchTemplate =  "SELECT %s, COUNT(%s) FROM FA_FILE WHERE %s GROUP BY %s ORDER BY %s ASC";
			unlabeledTrackSql = String.format(unclassifiedTrackSearchTemplate, searchExpr, searchExpr, unlabeledTrackSearchTemplate, searchExpr, searchExpr);

			String labeledTrackSelectTemplate = "SELECT * FROM FA_FILE WHERE \"com.solvato.widgets.filearchive.DBMatchCaseSensitive.matches\"(%s,'%s') AND %s";


			resultSet = statement.executeQuery(unlabeledTrackSql);
			mapColumnPositions(resultSet);
			while(resultSet.next()) {
				String value = resultSet.getString(1);
				if((count = resultSet.getInt(2)) > 0) {
					TrackInfo groupedResultItem = new TrackInfo();
					groupedResultItem.setColumn(searchExpr);
					groupedResultItem.setCount(count);
					groupedResultItem.setLabel(value);
					groupedResultItem.setQuery(String.format(labeledTrackSelectTemplate, searchExpr, groupedResultItem.getLabel().replace("'","''"), unlabeledTrackSearchTemplate));
					groupedResultItems.add(groupedResultItem);
				}
			}


		} catch(SQLException e) {
			logger.log(Level.WARNING, "", e);
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
		}

		return groupedResultItems;
	}

	/**
	 * Returns the root group with all groups whose containerid is 0 added as children.
	 */
	public final Playlist3 getRootGroup2() {

		Statement statement = null;
		ResultSet resultSet = null;
		String sql = "SELECT * FROM fa_group WHERE containerid=0";

		Playlist3 rootGroup = getRootGroup();

		// Execute the SQL string.
		try {
			statement = this.connection.createStatement();
			resultSet = statement.executeQuery(sql);
			HashMap resultSetMap = mapColumnPositions(resultSet);
			while(resultSet.next()) {
				rootGroup.addChild((GroupNode) readGroupWithParent(resultSet, rootGroup, resultSetMap));
			}
		} catch(SQLException e) {
			this.logger.log(Level.WARNING, "", e);
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
		}

		return rootGroup;

	}

	/**
	 * Returns a list of all playlist objects in the database, ordered by parent id and group position.
	 * @return A list of all playlist objects in the database.
	 */
	private ArrayList listAllGroups() {

		Statement statement = null;
		ResultSet resultSet = null;
		ArrayList groups = new ArrayList();
		String sql = "SELECT * FROM fa_group ORDER BY parent_id,group_pos";

		if(isClosed2()) {
			return groups;
		}

		// Execute the SQL string.
		try {
			statement = this.connection.createStatement();
			resultSet = statement.executeQuery(sql);
			HashMap resultSetMap = mapColumnPositions(resultSet);
			while(resultSet.next()) {
				groups.add(readGroup(resultSet, resultSetMap));
			}
		} catch(SQLException e) {
			this.logger.log(Level.WARNING, "", e);
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException e) {
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
		}

		return groups;
	}

	/**
	 * Returns a list of all children playlist objects of a group in the database, ordered by group position.
	 * @return A list of the child playlist objects of the group.
	 */
	public final ArrayList listChildGroups(String parent_id) {

		PreparedStatement statement = null;
		ResultSet resultSet = null;
		ArrayList groups = new ArrayList();
		String sql = "";

		if(isClosed2()) {
			return groups;
		}
		sql = "SELECT * FROM fa_group WHERE parent_id=? ORDER BY group_pos";

		// Execute the SQL string.
		try {
			statement = this.connection.prepareStatement(sql);
			statement.setString(1, parent_id);
			resultSet = statement.executeQuery();
			HashMap resultSetMap = mapColumnPositions(resultSet);
			while(resultSet.next()) {
				groups.add(readGroup(resultSet, resultSetMap));
			}
		} catch(SQLException e) {
			this.logger.log(Level.WARNING, "", e);
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException e) {
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
		}

		return groups;
	}

	/**
	 * Returns the list of all playlist objects for container groups in the database (groups that contain child groups).
	 * @return A list of all playlist objects for container groups in the database.
	 */
	private ArrayList listContainerGroups() {

		Statement statement = null;
		ResultSet resultSet = null;
		ArrayList groups = new ArrayList();
		String sql = "SELECT * FROM FA_GROUP WHERE containerid=1";

		if(isClosed2()) {
			return groups;
		}
		// Execute the SQL string.
		try {
			statement = this.connection.createStatement();
			resultSet = statement.executeQuery(sql);
			HashMap resultSetMap = mapColumnPositions(resultSet);
			while(resultSet.next()) {
				groups.add(readGroup(resultSet, resultSetMap));
			}
		} catch(SQLException e) {
			this.logger.log(Level.WARNING, "", e);
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException e) {
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
		}

		return groups;
	}

	/**
	 * Returns the track with the specified src field.
	 * @param src A string with the src field to identify the track.
	 * @return The track with the specified src field.
	 */
	public final Track3 getFileBySrc(String src) {

		Track3 track = null;

		try {
			this.fileBySrcStatement.setString(1, src);
			ResultSet resultSet = this.fileBySrcStatement.executeQuery();
			HashMap resultSetMap = mapColumnPositions(resultSet);
			// Get the first row of the result set as a track object.
			if(resultSet.next()) {
				track =  populateFileFromRow(resultSet, null, resultSetMap);
			}
		} catch(SQLException e) {
			this.logger.log(Level.WARNING,"Couldn't get file by src: " + src, e);
			track = null;
		}

		// Return the track object.
		return track;
	}

	/**
	 * Returns the number of files contained in the specified group.
	 * @param group The playlist to examine.
	 * @param isRecursive Flag that indicates whether tracks of child groups shall be counted as well.
	 * @return The number of files in the group, -1 on error.
	 */
	public final int countFilesInGroup(Playlist3 group, boolean isRecursive) {

		int result = -1;
		PreparedStatement statement = null;
		ResultSet resultSet = null;

		if(isClosed2()) {
			return 0;
		}

		String groupKey = "'"  + String.valueOf(group.getKey()).replace("'", "''") + "'";

		if(isRecursive) { // recursive count of all items so also child items counted
			groupKey = this.toSqlValues(group);
		}


		String groupCountSelectTemplate = "SELECT COUNT(t1.id) FROM FA_FILE AS t1 LEFT JOIN FA_FILE_GROUP AS t2 ON t1.id = t2.fa_file_id WHERE fa_group_id IN (?)";
		String groupCountSql = groupCountSelectTemplate.replace("?", groupKey);

		try {
			statement = this.connection.prepareStatement(groupCountSql);
			resultSet = statement.executeQuery();

			if(resultSet.next()) {
				result =  resultSet.getInt(1);
			}
		} catch(SQLException e) {
			this.logger.log(Level.WARNING, "", e);
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException e) {
					logger.log(Level.WARNING, "", e);
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
				}
			}
		}

		return result;
	}

}
