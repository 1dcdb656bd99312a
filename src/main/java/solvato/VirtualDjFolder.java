/*
 * Holds one VirtualDJ folder's name, numeric id, persistent id, location and track list. It has
 * only private accessors. describe turns the fields into a one-line summary.
 */
package solvato;

import java.util.ArrayList;

public final class VirtualDjFolder {
	/**
	 * Fields
	 */
	private String name;
	private int id;
	private String persistId;
	private String location;

	private ArrayList tracks;

	/**
	 * Accessors
	 */
	private ArrayList getTracks() {
		return tracks;
	}
	private void setTracks(ArrayList tracks) {
		this.tracks = tracks;
	}
	private String getName() {
		return name;
	}
	private void setName(String name) {
		this.name = name;
	}

	private int getId() {
		return id;
	}
	private void setId(int id) {
		this.id = id;
	}
	private String getPersistId() {
		return persistId;
	}
	private void setPersistId(String persistId) {
		this.persistId = persistId;
	}
	private String getLocation() {
		return location;
	}
	private void setLocation(String location) {
		this.location = location;
	}

	private String describe() {
		StringBuilder buf = new StringBuilder();
		// tracks must be set before this runs, because size() is called on it. For example, name
		// "House", id 5, persistId "A1" and 3 tracks give "House (ID:5) - PersistID:A1 - Nr of
		// Tracks:3".
		buf.append(this.name).append(" (ID:").append(this.id).append(") - PersistID:").append(
				this.persistId).append(" - Nr of Tracks:").append(this.tracks.size());
		return buf.toString();
	}

}
