package solvato;

@SuppressWarnings("serial")
public class TrackInfo extends Playlist3 {
	private static String danceStyleKey = "dancestyle";
	private static String yearKey = "year";
	private static String artistKey = "artist";
	private static String albumKey ="album";
	private static String genreKey ="genre";

	private String title;
	private int position;
	private String category;
	private String subtitle;

	public final String getSubtitle() {
		return subtitle;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	/**
	 * Each instance gets a fresh id from createId, whichever constructor is used.
	 */
	public TrackInfo (String title) {
		super();
		uniqueId = ComboSelectionHelper.createId();
		this.title = title;
	}

	public TrackInfo () {
		super();
		uniqueId = ComboSelectionHelper.createId();
	}

	/**
	 * The name comes from the title field, which stays null after the no-argument constructor.
	 */
	@Override
	public final String getItemName() {
		return title;
	}

	@Override
	public final void setName(String title) {
		this.title=title;
	}

	public final void setPosition(int position) {
		this.position = position;
	}

	public final int getPosition() {
		return position;
	}

	public final void setCategory(String category) {
		this.category = category;
	}

	public final String getCategory() {
		return category;
	}

	/**
	 * Shows the title, so it shows null when no title was set.
	 */
	@Override
	public String toString() {
		return getItemName();
	}

	// A grouped search result: the column searched, the value (label) found there, how many
	// files carry it and the query that lists them.
	private String column;
	private int count;
	private String label;
	private String query;

	public final void setColumn(String column) {
		this.column = column;
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final String getLabel() {
		return label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final void setQuery(String query) {
		this.query = query;
	}


	/** The query of a grouped result; null for a node that only groups others. */
	public final String getNotes() {
		return query;
	}
}
