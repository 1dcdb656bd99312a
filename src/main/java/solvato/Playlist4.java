/*
 * Holds a named playlist with its track list and a count that is set separately from the list. The
 * name also picks a category type: five fixed German library names map to media-library
 * categories, and any other name counts as a user playlist. toString shows the list size, or "-"
 * while no list is set.
 */
package solvato;

import java.util.ArrayList;
import java.util.HashMap;

public final class Playlist4 {
	private String name;
	private int count;
	private String key;
	private String label;
	private ArrayList tracks;
	
	/**
	 * Keys are compared exactly and case-sensitively, so "musik" falls back to a user playlist.
	 */
	private static HashMap CATEGORIES = new HashMap();
	static {
		CATEGORIES.put("Musik", new CategoryType(LibraryCategory.CATEGORY_MEDIATHEK, MediaType.TYPE_MUSIC));
		CATEGORIES.put("Filme", new CategoryType(LibraryCategory.CATEGORY_MEDIATHEK, MediaType.TYPE_MOVIES));
		CATEGORIES.put("Fernsehsendungen", new CategoryType(LibraryCategory.CATEGORY_MEDIATHEK, MediaType.TYPE_TV));
		CATEGORIES.put("Podcasts", new CategoryType(LibraryCategory.CATEGORY_MEDIATHEK, MediaType.TYPE_PODCASTS));
		CATEGORIES.put("Radio", new CategoryType(LibraryCategory.CATEGORY_MEDIATHEK, MediaType.TYPE_RADIO));
	}
	
	@Override
	public final String toString() {
		// Uses the list's size, not count, which may differ.
		if (tracks != null){
			return this.name + " - Tracks: " + this.tracks.size();
		} else {
			return this.name + " - Tracks: -";
		}
	}
	
	public final String getName() {
		return name;
	}
	
	public final void setName(String n) {
		name = n; 
	}
	
	public final ArrayList getTracks() {
		return tracks;
	}
	
	public final void setTracks(ArrayList tracks) {
		this.tracks = tracks;
	}
	
	public final int getCount() {
		return count;
	}
	
	private String getKey() {
		return key;
	}

	private void setKey(String key) {
		this.key = key;
	}

	private String getLabel() {
		return label;
	}

	private void setLabel(String label) {
		this.label = label;
	}

	public final void setCount(int count) {
		this.count = count;
	}
	
	private CategoryType findCategory() {
		CategoryType category = (CategoryType) CATEGORIES.get(name);
		// A null or unknown name finds nothing, since the map has no null key, and becomes a user
		// playlist.
		if (category == null) {
			category = new CategoryType(LibraryCategory.CATEGORY_PLAYLISTS, MediaType.TYPE_USER_PLAYLIST);
		}
		return category;
	}
}
