/*
 * Three profile kinds with display labels, looked up by a numeric id.
 */
package solvato;

/**
 * Supported profiles.
 */
public enum ProfileType {
	SYSTEM(0, "System"),
	BEAT(1, "Beat"),
	USER(2, "User");
	
	private static ProfileType[] getAll() {
		return values().clone();
	}
	
	private static ProfileType valueOfName(final String name) {
		return Enum.valueOf(ProfileType.class, name);
	}
	
	private int id;
	
	private String label;

	private ProfileType(final int id, final String label) {
		this.label = label;
	}

	/**
	 * Looks up by position in declaration order, so 0, 1 and 2 map to SYSTEM, BEAT and USER. Any
	 * other id gives SYSTEM.
	 */
	public static ProfileType fromId(final int id) {
		if ((id >= 0) && (id < getAll().length)) {
			return ProfileType.getAll()[id];
		}
		return SYSTEM;
	}
	
	@Override
	public final String toString() {
    return label;
  }
	
}
