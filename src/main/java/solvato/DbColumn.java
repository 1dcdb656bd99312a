/*
 * Maps each database column to a numeric id, its column name and its table, and finds a constant
 * by column and table name regardless of case. The ids are grouped by table in separate ranges:
 * FA_FILE 1–22, FA_GROUP 31–38, FA_FILE_GROUP 40–42, PH_SESSION 50–53 and PLAYLIST 60–62. Column
 * names repeat across tables, so a lookup needs the table to tell the constants apart.
 */
package solvato;

public enum DbColumn {
	
	// FA_FILE
	ENUM_FA_FILE_COL_ID(1, "id", "FA_FILE"),
    ENUM_FA_FILE_COL_ARTIST(2, "artist", "FA_FILE"),
    ENUM_FA_FILE_COL_TITLE(3, "title", "FA_FILE"),
    ENUM_FA_FILE_COL_BPM(4, "bpm", "FA_FILE"),
    ENUM_FA_FILE_COL_SRC(5, "src", "FA_FILE"),
    ENUM_FA_FILE_COL_ALBUM(6, "album", "FA_FILE"),
    ENUM_FA_FILE_COL_VERSION(7, "version", "FA_FILE"),
    ENUM_FA_FILE_COL_YEAR(8, "year", "FA_FILE"),
    ENUM_FA_FILE_COL_GENRE(9, "genre", "FA_FILE"),
    ENUM_FA_FILE_COL_COMMENT(10, "comment", "FA_FILE"),
    ENUM_FA_FILE_COL_LENGTH(11, "length", "FA_FILE"),
    ENUM_FA_FILE_COL_RATING(12, "rating", "FA_FILE"),
    ENUM_FA_FILE_COL_HITS(13, "hits", "FA_FILE"),
    ENUM_FA_FILE_COL_REPLAYGAIN(14, "replaygain", "FA_FILE"),
    ENUM_FA_FILE_COL_TRACK(15, "track", "FA_FILE"),
    ENUM_FA_FILE_COL_BITRATE(16, "bitrate", "FA_FILE"),
    ENUM_FA_FILE_COL_TRACKS_TOTAL(17, "trackstotal", "FA_FILE"),
    ENUM_FA_FILE_COL_MEDIATYPE(18, "mediatype", "FA_FILE"),
    ENUM_FA_FILE_COL_METER(19, "meter", "FA_FILE"),
    ENUM_FA_FILE_COL_DANCESTYLE(20, "dancestyle", "FA_FILE"),
    ENUM_FA_FILE_COL_LAST_PLAYED(21, "lastplayed", "FA_FILE"),
    ENUM_FA_FILE_COL_COMPOSER(22, "composer", "FA_FILE"),
    
    // FA_GROUP    
    ENUM_FA_GROUP_COL_ID(31, "id", "FA_GROUP"),
    ENUM_FA_GROUP_COL_NAME(32, "name", "FA_GROUP"),
    ENUM_FA_GROUP_COL_PARENT_ID(33, "parent_id", "FA_GROUP"),
    ENUM_FA_GROUP_COL_FGCOLOR(34, "fgcolor", "FA_GROUP"),
    ENUM_FA_GROUP_COL_PATH(35, "path", "FA_GROUP"),
    ENUM_FA_GROUP_COL_CONTAINERID(36, "containerid", "FA_GROUP"),
    ENUM_FA_GROUP_COL_GROUP_POS(37, "group_pos", "FA_GROUP"),
    ENUM_FA_GROUP_COL_INTELLIGENT_GROUP_QUERY(38, "intelligent_group_query", "FA_GROUP"),
    
    // FA_FILE_GROUP    
    ENUM_FA_FILE_GROUP_COL_FA_FILE_ID(40, "fa_file_id", "FA_FILE_GROUP"),
    ENUM_FA_FILE_GROUP_COL_FA_GROUP_ID(41, "fa_group_id", "FA_FILE_GROUP"),
    ENUM_FA_FILE_GROUP_COL_POS(42, "pos", "FA_FILE_GROUP"),
    
    // PH_SESSION
    ENUM_PH_SESSION_COL_ID(50, "id", "PH_SESSION"),
    ENUM_PH_SESSION_COL_NAME(51, "name", "PH_SESSION"),
    ENUM_PH_SESSION_COL_DATE(52, "date", "PH_SESSION"),
    ENUM_PH_SESSION_COL_FGCOLOR(53, "fgcolor", "PH_SESSION"),
    
    // PLAYLIST
    ENUM_PLAYLIST_COL_FA_FILE_ID(60, "fa_file_id", "PLAYLIST"),
    ENUM_PLAYLIST_COL_POSITION_INDEX(61, "position_index", "PLAYLIST"),
    ENUM_PLAYLIST_COL_PLAYER_ID(62, "player_id", "PLAYLIST"),
    ;   
	
	/**
	 * The ids are unique across all constants, because the table ranges never overlap.
	 */
	public int id;
	private String columnName; // for use with the database, this is the name of the column
	private String tableName; // for use with the database, this is the name of the table to which this column belongs
	
	DbColumn(final int id, final String columnName, final String tableName){
		this.id = id;
		this.columnName = columnName;
		this.tableName = tableName;
	}
	
	private String getColumnName() {
		return this.columnName;
	}
	
	public final int getId() {
		return this.id;
	}
	
	private String getTableName() {
		return this.tableName;
	}
	
	/**
	 * Returns the one constant whose column and table both match after toLowerCase on each side,
	 * and returns null if either argument is null or nothing matches. For example, ("FGCOLOR",
	 * "ph_session") returns ENUM_PH_SESSION_COL_FGCOLOR, but ("fgcolor", "FA_FILE") returns null.
	 */
	public static DbColumn findByColumnAndTable(final String columnName, final String tableName) {
		if (columnName==null || tableName==null) {
			return null;
		}
		final DbColumn[] dbColumnValues = DbColumn.values().clone();
		if (dbColumnValues != null) {
			for (final DbColumn dbColumn : dbColumnValues) {
				if ((dbColumn.columnName != null)
					 &&
					 (dbColumn.columnName.toLowerCase().equals(columnName.toLowerCase()))
				    ) {
					// The table check decides between shared names: "id" matches three constants,
					// and "fa_file_id" and "fgcolor" match two each.
					if ((dbColumn.tableName != null)
						 &&
						 (dbColumn.tableName.toLowerCase().equals(tableName.toLowerCase()))
					   ) {
						return dbColumn;
					}
				}
			}
		}
		return null;
	}
}
