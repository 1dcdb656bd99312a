/*
 * A final TrackInfo subtype whose only members are constructors passing through to TrackInfo's.
 */
package solvato;

public final class NamedEntry extends TrackInfo {

	public NamedEntry(String name) {
		super(name);
	}
	
	public NamedEntry() {
		super();
	}
}
