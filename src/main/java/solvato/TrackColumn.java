/*
 * Lists the four track table columns with their model index, header text and value class. Headers
 * are public mutable fields shared by every user of the enum.
 */
package solvato;

public enum TrackColumn {
	ARTIST(0, "Artist", String.class),
	TITLE(1, "Title", String.class),
	LENGTH(2, "Length", Integer.class),
	GENRE(3, "Genre", String.class);
	
	public String header;
	public Class type;
	public int index;
	
	public static TrackColumn[] all() {
		// Returns a fresh array each call.
		return values().clone();
	}
	
	private static TrackColumn parse(String namedValue) {
		return Enum.valueOf(TrackColumn.class, namedValue);
	}
	
	private TrackColumn(int index, String header, Class type) {
		this.type = type;
		this.index = index;
		this.header = header;
	}
}
